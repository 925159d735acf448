/*
 * Checks that getRoundedValue in its 'commaseparated' mode puts a comma every three digits:
 * '12500' becomes '12,500'.
 */
package com.dortera.theholybible_oriya;

import static org.junit.Assert.assertEquals;

import com.dortera.theholybible_oriya.Utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Utils' rounding of amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aWholeAmountIsRoundedWithGroupingCommas() {
        assertEquals("12,500", Utils.getRoundedValue("12500", "commaseparated"));
    }
}
