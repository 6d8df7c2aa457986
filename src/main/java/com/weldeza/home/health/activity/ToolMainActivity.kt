/*
 * Hosts the tab pages in one container and switches between them by hiding and showing, never
 * replacing. The fragments map caches each page by tab index; onCreate first takes back pages the
 * fragment manager kept under the tag "tab" plus the index, then selectTab creates a page only
 * when it is first needed. currentTab starts at -1, so the first selectTab always runs; after that
 * it lets selectTab ignore a tap on the tab already shown, and onRestart uses it to tell that page
 * again that it is visible.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.znsm.ui.fragment.ToolMainFragment
import com.garrilix.znsm.ui.fragment.ToolScanTextFragment
import com.garrilix.znsm.ui.fragment.ToolScanVoiceFragment
import com.weldeza.home.R

/**
 * 工具主页：底部标签切换扫描（ToolMainFragment）、文字扫描、语音识别三页；
 * 扫描页最先加入，文字扫描页把识别项交给它处理
 */
@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : AppCompatActivity() {

    private lateinit var tabLay: LinearLayout
    private val fragments = HashMap<Int, Fragment>()
    private var currentTab = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_main)
        tabLay = findViewById(R.id.toolTabLay)
        for (i in 0 until tabLay.childCount) {
            tabLay.getChildAt(i).setOnClickListener { selectTab(i) }
            // A restored page must be reused, since adding a new one under the same tag would
            // stack two copies in the container.
            supportFragmentManager.findFragmentByTag("tab$i")?.let { fragments[i] = it }
        }
        selectTab(0)
    }

    // Back from a tool's page, the page in front is seen again: told so, the tools home reloads its use counts.
    override fun onRestart() {
        super.onRestart()
        fragments[currentTab]?.takeIf { it.view != null }?.userVisibleHint = true
    }

    private fun newPage(tab: Int): Fragment = when (tab) {
        0 -> ToolMainFragment()
        1 -> ToolScanTextFragment()
        else -> ToolScanVoiceFragment()
    }

    private fun selectTab(tab: Int) {
        if (tab == currentTab) return
        val transaction = supportFragmentManager.beginTransaction()
        fragments.forEach { (i, f) -> if (i != tab) transaction.hide(f) }
        val page = fragments[tab] ?: newPage(tab).also {
            fragments[tab] = it
            transaction.add(R.id.toolFrameLayout, it, "tab$tab")
        }
        transaction.show(page).commitAllowingStateLoss()
        // The scan page reloads when told it is seen, as a pager tells it.
        supportFragmentManager.executePendingTransactions()
        if (page.view != null) page.userVisibleHint = true
        currentTab = tab
        // Marks only the chosen tab's view as selected, which drives its selected-state drawables.
        for (i in 0 until tabLay.childCount) {
            tabLay.getChildAt(i).isSelected = i == tab
        }
    }
}
