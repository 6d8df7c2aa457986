/*
 * Shows the cropped images of one or two scanned card sides, sized by result type, and lets the
 * user edit them, save the visible result as a picture, keep scanning, or save or delete a scan
 * record. newInstance packs the crop results, type and record id into arguments, and initView
 * reads them before loading the images and wiring the click handler. The edit screen returns
 * through the launcher, whose callback replaces results, uri1, uri2 and resultType and reloads the
 * images. saveRecord then prefers those edited rects over the original crops, while a record id
 * other than -1 turns the same button into a delete.
 */
package com.garrilix.smzs.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppKTKt;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.helper.ToastHelper;
import com.garrilix.common.model.scan.ToolScanMainModel;
import com.garrilix.common.utils.DensityUtils;
import com.garrilix.common.utils.ToastUtils2;
import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.room.entity.ScanRecordEntity;
import com.garrilix.mvvm.room.manager.DatabaseManager;
import com.garrilix.smzs.model.CropResultModel;
import com.garrilix.smzs.ui.dialog.SaveRecordDialog;
import com.garrilix.smzs.utils.BitmapUtils;
import com.garrilix.smzs.utils.CacheScanRecordDataUtil;
import com.garrilix.smzs.viewmodel.ToolCameraViewModel;
import com.garrilix.tool.scan.R;
import com.garrilix.tool.scan.databinding.FragmentToolCardScanResultBinding;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.OutputStream;
import java.util.Arrays;

import kotlin.Unit;

import me.hgj.jetpackmvvm.util.LogUtils;

import unnamed.Callback2;
import unnamed.AppConfig;
import unnamed.DpUtils;
import unnamed.EventTracker;
import unnamed.StatusBarHelper;
import unnamed.ScanRecordDao;

public class ToolCardScanResultFragment extends BaseDbFragment<ToolCameraViewModel, FragmentToolCardScanResultBinding> {
    private final String tag = ToolCardScanResultFragment.class.getSimpleName();
    /**
     * Cached from getMDatabind in initView; every other method reads this field, so none of them
     * may run before initView.
     */
    private FragmentToolCardScanResultBinding binding;

    /**
     * Bundle keys for the fragment arguments; the edit screen's returned extras are read with the
     * list and type keys too.
     */
    private static final String KEY_RESULT_LIST = "KEY_RESULT_LIST";
    private static final String KEY_RESULT_TYPE = "KEY_RESULT_TYPE";
    private static final String KEY_RESULT_DATA_ID = "KEY_RESULT_DATA_ID";

    /**
     * Original crops from the arguments. They are never replaced after editing, so openPhotoEdit
     * always sends these and saveRecord falls back on them.
     */
    private CropResultModel[] cropResults = null;
    /**
     * Crops returned by the edit screen; null until the first result with extras arrives.
     */
    private CropResultModel[] results;
    /**
     * Values 1 to 8 choose both the event name and the image size; any other value matches neither
     * switch.
     */
    private int resultType;
    /**
     * Images for the first and second side. loadResultImages decodes from these fields, not from
     * the array it is given, so they must be updated before each load.
     */
    private Uri uri1;
    private Uri uri2;
    private int mode = 0;     //0 保存扫描记录  1 删除记录
    /**
     * -1 when the caller passes -1 or the argument is missing.
     */
    private int dataId;     //记录编号
    private Uri editUri1;
    private Uri editUri2;

    /**
     * Assigned in bindListeners, so it stays null until initView has run.
     */
    private ActivityResultLauncher<Intent> launcher;

    //上报事件
    private void reportResultShow(int resultType) {
        // Each known type sends its own event; a type outside 1 to 8 sends nothing.
        switch (resultType) {
            case 1:
                EventTracker.getInstance().userEvent(mActivity, "sfzsm-result-show");
                break;
            case 2:
                EventTracker.getInstance().userEvent(mActivity, "hkbsm-result-show");
                break;
            case 3:
                EventTracker.getInstance().userEvent(mActivity, "hkbsp-result-show");
                break;
            case 4:
                EventTracker.getInstance().userEvent(mActivity, "jsz-result-show");
                break;
            case 5:
                EventTracker.getInstance().userEvent(mActivity, "xsz-result-show");
                break;
            case 6:
                EventTracker.getInstance().userEvent(mActivity, "qtkz-result-show");
                break;
            case 7:
                EventTracker.getInstance().userEvent(mActivity, "qtkzsp-result-show");
                break;
            case 8:
                EventTracker.getInstance().userEvent(mActivity, "yyzz-result-show");
                break;
        }
    }

    /**
     * 展示插屏广告
     */
    private void showInterstitialAd(int channelId) {
        // A click that isFastClick treats as too close to the previous one shows no ad.
        if (isFastClick()) {
            return;
        }
        InterFullSinglePresenter.Companion.getInstance(mActivity).show(channelId, mActivity);
    }


    /**
     * Overwrites the view's current width and height with dp values converted to pixels. For an
     * unknown type the layout's own size is kept, but the params are still set back. For type 1,
     * 135 by 85 dp gives a width-to-height ratio of about 1.59.
     */
    private ViewGroup.LayoutParams applyResultSize(ImageView resultImage1) {
        ViewGroup.LayoutParams layoutParams = resultImage1.getLayoutParams();
        switch (resultType) {
            case 1:
                //身份证
                layoutParams.width = DensityUtils.dp2px(mActivity, 135);
                layoutParams.height = DensityUtils.dp2px(mActivity, 85);
                break;
            case 2:
                layoutParams.width = DensityUtils.dp2px(mActivity, 211.5f);
                layoutParams.height = DensityUtils.dp2px(mActivity, 310);
                break;
            case 3:
                layoutParams.width = DensityUtils.dp2px(mActivity, 211.5f);
                layoutParams.height = DensityUtils.dp2px(mActivity, 156.39f);
                break;
            // Type 4 has no statements and falls through to type 5, so both get 299 by 102.5 dp.
            case 4:
                //驾驶证
            case 5:
                //行驶证
                layoutParams.width = DensityUtils.dp2px(mActivity, 299);
                layoutParams.height = DensityUtils.dp2px(mActivity, 102.5f);
                break;
            // Type 6 falls through to type 7, so both share the 135 by 85 dp size.
            case 6:
                //其它卡证
            case 7:
                //其它卡证
                layoutParams.width = DensityUtils.dp2px(mActivity, 135);
                layoutParams.height = DensityUtils.dp2px(mActivity, 85);
                break;
            case 8:
                //营业 执照
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
        }
        resultImage1.setLayoutParams(layoutParams);
        return layoutParams;
    }

    private void setupAdHelper() {
        // Only applies the status bar styling to the host activity.
        StatusBarHelper.setStatusBar(mActivity);
    }

    /**
     * 加载结果图片
     */
    private void loadResultImages(CropResultModel[] cropResults) {
        // The first side is loaded only when the array has a non-null first entry. A failed decode
        // returns from the whole method, so the second side is skipped as well.
        if (cropResults.length > 0 && cropResults[0] != null) {
            Bitmap bitmap1 = BitmapUtils.getBitmap(mActivity, uri1);
            if (bitmap1 == null) return;
            CropResultModel result1 = cropResults[0];
            if (result1 == null) return;
            applyResultSize(binding.resultImage1);
            // The rect is taken in the decoded bitmap's pixel coordinates. createBitmap throws if
            // it reaches outside the bitmap.
            Rect rect1 = result1.getCropRect();
            if (rect1 != null) {
                // Logged only. A 1080-pixel-wide bitmap with a 540-pixel-wide rect gives 2.0.
                float scale = bitmap1.getWidth() * 1.0f / rect1.width();
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment bitmap1.width=" + bitmap1.getWidth());
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment bitmap1.height=" + bitmap1.getHeight());
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment rect=" + rect1);
                LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment scale=" + scale);
                Bitmap crop1 = Bitmap.createBitmap(bitmap1, rect1.left, rect1.top, rect1.width(), rect1.height());
                // Memory and disk caches are both skipped, so a reload after editing shows the
                // bitmap just passed in. The corners are rounded by 10 dp.
                Glide.with(mActivity).load(crop1)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new RoundedCorners(DpUtils.dp2px(10)))
                        .into(binding.resultImage1);
            } else {
                // Without a rect the whole decoded bitmap is shown.
                Glide.with(mActivity).load(bitmap1)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new RoundedCorners(DpUtils.dp2px(10)))
                        .into(binding.resultImage1);
            }
        }
        // Mirrors the first side for resultImage2. That view is made visible only in initView,
        // when the arguments hold two entries.
        if (cropResults.length > 1 && cropResults[1] != null) {
            Bitmap bitmap2 = BitmapUtils.getBitmap(mActivity, uri2);
            if (bitmap2 == null) return;
            CropResultModel result2 = cropResults[1];
            if (result2 == null) return;
            applyResultSize(binding.resultImage2);
            Rect rect2 = result2.getCropRect();
            if (rect2 != null) {
                Bitmap crop2 = Bitmap.createBitmap(bitmap2, rect2.left, rect2.top, rect2.width(), rect2.height());
                Glide.with(mActivity).load(crop2)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new RoundedCorners(DpUtils.dp2px(10)))
                        .into(binding.resultImage2);
            } else {
                Glide.with(mActivity).load(bitmap2)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .transform(new RoundedCorners(DpUtils.dp2px(10)))
                        .into(binding.resultImage2);
            }
        }
    }

    /**
     * A null or empty list is left out of the arguments, so initView then reads null for it. Type
     * and id are always stored; passing -1 as dataId gives save mode.
     */
    public static ToolCardScanResultFragment newInstance(CropResultModel[] list, int type, int dataId) {
        Bundle args = new Bundle();
        if (list != null && list.length > 0) {
            args.putParcelableArray(KEY_RESULT_LIST, list);
        }
        args.putInt(KEY_RESULT_TYPE, type);
        args.putInt(KEY_RESULT_DATA_ID, dataId);
        ToolCardScanResultFragment fragment = new ToolCardScanResultFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Registers the result launcher here, so the launcher only exists after initView.
     */
    private void bindListeners() {
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                // Back finishes the whole host activity rather than popping only this fragment.
                mActivity.finish();
            }
        });
        // The layout's buttons call the ResultClickHandler methods through this binding variable.
        binding.setClick(new ResultClickHandler());
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent intent = result.getData();
                // A result with no data intent, such as a cancel, leaves all state unchanged.
                if (intent == null) return;
                LogUtils.INSTANCE.debugInfo(tag, "onActivityResult intent=" + intent);
                editUri1 = intent.getParcelableExtra("editUri1");
                editUri2 = intent.getParcelableExtra("editUri2");
                LogUtils.INSTANCE.debugInfo(tag, "onActivityResult editUri1=" + editUri1);
                LogUtils.INSTANCE.debugInfo(tag, "onActivityResult editUri2=" + editUri2);
                Bundle bundle = intent.getExtras();
                LogUtils.INSTANCE.debugInfo(tag, "onActivityResult bundle=" + bundle);
                if (bundle != null) {
                    // copyOf with CropResultModel[].class turns the Parcelable array into a typed
                    // array; an element of any other type raises ArrayStoreException.
                    Parcelable[] list = bundle.getParcelableArray(KEY_RESULT_LIST);
                    results = new CropResultModel[list.length];
                    results = Arrays.copyOf(list, list.length, CropResultModel[].class);
                    // getInt yields 0 when the key is absent, which matches no case in either
                    // switch.
                    resultType = bundle.getInt(KEY_RESULT_TYPE);
                    // Only the sides present in the new results replace their Uri; a side that is
                    // missing keeps its earlier Uri.
                    if (results.length > 0 && results[0] != null) {
                        uri1 = results[0].getUri();
                    }
                    if (results.length > 1 && results[1] != null) {
                        uri2 = results[1].getUri();
                    }
                    LogUtils.INSTANCE.debugInfo(tag, "onActivityResult uri1=" + uri1);
                    LogUtils.INSTANCE.debugInfo(tag, "onActivityResult uri2=" + uri2);
                }
                // Reloads from the edited results; cropResults still holds the originals that
                // openPhotoEdit uses and saveRecord falls back on.
                loadResultImages(results);
            }
        });
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Fetched first because every later step in this method uses it.
        binding = getMDatabind();
        if (getArguments() != null) {
            Parcelable[] list = getArguments().getParcelableArray(KEY_RESULT_LIST);
            cropResults = list == null ? null : Arrays.copyOf(list, list.length, CropResultModel[].class);
            resultType = getArguments().getInt(KEY_RESULT_TYPE);
            // A missing id reads as -1, which keeps save mode.
            dataId = getArguments().getInt(KEY_RESULT_DATA_ID, -1);
            // Any id except -1 selects delete mode, including 0.
            if (dataId != -1) {
                mode = 1;
            }
            LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment initView type=" + resultType);
            // Uris come from the argument crops. The second image view is shown only when there
            // are two entries; otherwise it keeps the visibility the layout declares.
            if (cropResults.length > 0) {
                uri1 = cropResults[0].getUri();
            }
            if (cropResults.length > 1) {
                uri2 = cropResults[1].getUri();
                binding.resultImage2.setVisibility(View.VISIBLE);
            }
            LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment initView uri1=" + uri1);
            LogUtils.INSTANCE.debugInfo(tag, "---->ToolCardScanResultFragment initView uri2=" + uri2);
        }
        // Order matters: the Uris set above must exist before loadResultImages decodes them, and
        // the button label is set last, from mode.
        reportResultShow(resultType);
        loadResultImages(cropResults);
        setupAdHelper();
        bindListeners();

        if (mode == 1) {
            binding.saveBtn.setText("删除记录");
        } else {
            binding.saveBtn.setText("保存至扫描记录");
        }
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_tool_card_scan_result;
    }


    /**
     * Writes the bitmap to the shared Pictures folder through MediaStore on a background thread.
     * RELATIVE_PATH needs Android 10 or later. Any exception is printed and reported with a toast.
     */
    public void saveBitmapToAlbum(final Context context, final Bitmap backgroundBitmap) {
        // Runs on a new thread for each call. The display name is a millisecond timestamp followed
        // by code.jpg, so two saves get different names unless they fall in the same millisecond.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    //1、创建ContentValues对象
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis() + "code.jpg");
                    values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);

                    //通过ContentResolver将一条新纪录插入到一个URI地址，返回一个新资源的URI
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // When insert returns null, toString throws, and the catch below shows the
                    // same failure toast.
                    if (TextUtils.isEmpty(uri.toString())) {
                        ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils2.show("保存失败！");
                        return;
                    }
                    OutputStream fos;
                    fos = context.getContentResolver().openOutputStream(uri);
                    boolean saved;
                    // JPEG quality 100. compress reports failure through its return value, and the
                    // stream is closed in the finally block even if compress throws.
                    try {
                        //通过打开输出流，将图片数据写入文件
                        saved = backgroundBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } finally {
                        if (fos != null) fos.close();
                    }
                    if (saved) {
                        // The dialog is built and shown on the main thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                            BasePopupView addWechatPop = new XPopup.Builder(context)
                                    .asCustom(new SaveRecordDialog(context, "图片已保存至相册",
                                            new Callback2<Unit>() {
                                                @Nullable
                                                @Override
                                                public Unit invoke() {
                                                    // Once the dialog's callback fires, the interstitial
                                                    // is shown only when getSmjlbcfz_cqp_switch returns
                                                    // 1.
                                                    if (AppConfig.INSTANCE.getSmjlbcfz_cqp_switch() == 1) {
                                                        showInterstitialAd(10012);
                                                    }
                                                    return null;
                                                }
                                            }

                                    ));
                            addWechatPop.show();
                            }
                        });
                    } else {
                        // compress returned false, so nothing is reported as saved.
                        ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils2.show("保存失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils2.show("保存失败！");
                }
            }
        }).start();
    }

    /**
     * An inner class, so its methods read and write the fragment's fields directly.
     */
    public class ResultClickHandler {
        public void openPhotoEdit() {
            // Sends the original crops and the current type. The edited result comes back through
            // the launcher callback registered in bindListeners.
            launcher.launch(createIntent(ToolScanPictureEditFragment.Companion.newInstance(cropResults, resultType)));
            EventTracker.getInstance().userEvent(AppContext.INSTANCE, "photo-click");
        }

        public void saveToAlbum() {
            // Snapshots resultLayout as it is drawn now, edited images included. The cache is
            // enabled and built before it is read, then the bitmap is passed to the background
            // save.
            binding.resultLayout.setDrawingCacheEnabled(true);
            binding.resultLayout.buildDrawingCache();
            Bitmap drawingCache = binding.resultLayout.getDrawingCache();
            saveBitmapToAlbum(mActivity, drawingCache);
            EventTracker.getInstance().userEvent(AppContext.INSTANCE, "album-click");
        }

        /**
         * 继续扫描：打开 aiType 为 109 的卡证扫描页
         */
        public void continueEdit() {
            // Reads the shared scan-main result and takes the first list entry whose aiType is
            // 109. When the data is null or no entry matches, null is passed on.
            ToolScanMainModel.Result.Type mData = (ToolScanMainModel.Result.Type) AppKTKt.getAppViewModel().getScanMainResult().getValue();
            ToolScanMainModel.Result.Type.MyList exampleType = null;
            if (mData != null) {
                for (ToolScanMainModel.Result.Type.MyList entry : mData.getList()) {
                    if (entry.getAiType() == 109) {
                        exampleType = entry;
                        break;
                    }
                }
            }

            ToolCardScanFragment fragment = ToolCardScanFragment.Companion.newInstance(exampleType, false);
            startFragment(fragment);
            EventTracker.getInstance().userEvent(AppContext.INSTANCE, "continue-click");
        }

        public void saveRecord() {
            // mode is set to 1 only when dataId is not -1, so the second check adds nothing in
            // practice.
            if (mode == 1 && dataId != -1) {
                //删除数据库中的记录
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The database work runs off the main thread, as Room rejects
                            // main-thread queries by default. When no record has this id, nothing
                            // visible happens.
                            ScanRecordDao dao = DatabaseManager.INSTANCE.getDatabase().scanRecordDao();
                            ScanRecordEntity entity = dao.getById(dataId);
                            if (entity != null) {
                                dao.delete(entity);
                                // The host is checked after the delete because the user may have
                                // left while the thread ran. The delete still stands when the host
                                // is gone.
                                Activity activity = getLifecycleActivity();
                                if (activity == null || activity.isDestroyed() || activity.isFinishing()) return;
                                // Finishing the activity and showing the toast both happen on the
                                // UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity.finish();
                                        ToastHelper.show("删除成功！", true, false);
                                    }
                                });

                            }
                        } catch (Throwable e) {
                            // Any failure, including a database error, is only printed.
                            e.printStackTrace();
                        }
                    }
                }).start();


            } else {

                // An edited side, when present, holds the rect that matches its current Uri; a side
                // not edited keeps its crop.
                Rect rect1 = null;
                // Each side is read only when the original crops contain it. For example, when
                // editing returned a single result, rect1 comes from results[0] and rect2 from
                // cropResults[1].
                if (cropResults.length > 0) {
                    rect1 = (results != null && results.length > 0 && results[0] != null ? results[0] : cropResults[0]).getCropRect();
                }
                Rect rect2 = null;
                if (cropResults.length > 1) {
                    rect2 = (results != null && results.length > 1 && results[1] != null ? results[1] : cropResults[1]).getCropRect();
                }
                // Missing Uris are stored as empty strings and missing rects as zeros, so
                // a single-sided card still saves.
                CacheScanRecordDataUtil.saveScanRecordData(resultType, AppContext.INSTANCE.getAppPackageName(),
                        uri1 == null ? "" : uri1.toString(), uri2 == null ? "" : uri2.toString(),
                        rect1 != null ? rect1.top : 0, rect1 != null ? rect1.left : 0, rect1 != null ? rect1.bottom : 0, rect1 != null ? rect1.right : 0,
                        rect2 != null ? rect2.top : 0, rect2 != null ? rect2.left : 0, rect2 != null ? rect2.bottom : 0, rect2 != null ? rect2.right : 0
                );
                // The record is written before the dialog appears, so dismissing the dialog does
                // not undo the save.
                BasePopupView addWechatPop = new XPopup.Builder(getContext())
                        .asCustom(new SaveRecordDialog(mActivity, "扫描记录已保存，可在个人中心查看",
                                new Callback2<Unit>() {
                                    @Nullable
                                    @Override
                                    public Unit invoke() {

                                        // Uses the same switch and ad channel as the album-save
                                        // dialog.
                                        if (AppConfig.INSTANCE.getSmjlbcfz_cqp_switch() == 1) {
                                            showInterstitialAd(10012);
                                        }
                                        // Called for its effect only; its return value is
                                        // discarded.
                                        CacheScanRecordDataUtil.getScanRecordData();
                                        return null;
                                    }
                                }

                        ));
                addWechatPop.show();
                EventTracker.getInstance().userEvent(AppContext.INSTANCE, "saverecord-click");

            }
        }
    }
}
