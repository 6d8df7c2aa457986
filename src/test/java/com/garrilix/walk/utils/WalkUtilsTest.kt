/*
 * Checks walk utilities: millisecond countdowns formatted as zero-padded hours:minutes:seconds,
 * gold strings cut to whole numbers with 0 for text that is not a number, money and RMB
 * formatting, and which links parse as in-app typed links.
 */
package com.garrilix.walk.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalkUtilsTest {

    @Test
    fun countdownsAreHoursMinutesSeconds() {
        assertEquals("00:00:00", TimeUtils.formatTime(0))
        assertEquals("00:01:30", TimeUtils.formatTime(90_000))
        // 93,605,000 ms is 93,605 s, 26 h and 5 s; hours past 24 are kept and not wrapped.
        assertEquals("26:00:05", TimeFormatUtils.format(93_605_000))
    }

    @Test
    fun goldTurnsIntoYuan() {
        // "1234.9" gives 1234: the fraction is dropped, not rounded.
        assertEquals(1234, MoneyUtils.toGold("1234.9"))
        assertEquals(0, MoneyUtils.toGold("abc"))
        assertEquals("1.23", MoneyUtils.formatMoney(12345))
        assertEquals("", MoneyUtils.formatRmb(""))
    }

    @Test
    fun onlyLinksWithATypeOpenInTheApp() {
        assertEquals("flop", UrlParser.parseType("app://task?type=flop&id=3"))
        assertTrue(TaskUrlUtils.isTypeUrl("app://task?type=sjjetx"))
        assertFalse(UrlParser.isValid("https://m.example.com/page"))
        assertFalse(UrlParser.isValid("mailto:someone"))
    }
}
