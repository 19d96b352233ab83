package com.example.yuduo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The sale countdown, price label and play-time rules that the flash-sale, group-buy and player
 * screens show.
 */
public class CountdownAndPriceTest {

    @Test
    public void saleCountdownShowsDaysOnlyWhenThereAreSome() {
        assertEquals("23:52:39", TimeSwitch.secondToTime(85959L));
        assertEquals("1天:00:00:01", TimeSwitch.secondToTime(86401L));
        // An ended sale gives an empty text, which the detail screens read as "over".
        assertEquals("", TimeSwitch.secondToTime(0L));
        assertEquals("", TimeSwitch.secondToTime(-5L));
    }

    @Test
    public void priceOfZeroOrNoPriceShowsFree() {
        assertEquals("12.5", NumUtils.getShowPrice("12.50"));
        assertEquals("免费", NumUtils.getShowPrice("0.00"));
        assertEquals("免费", NumUtils.getShowPrice(null));
    }

    @Test
    public void playTimeKeepsMinutesPastAnHour() {
        assertEquals("00:07", DateUtils.calculateTime(7));
        assertEquals("02:05", DateUtils.calculateTime(125));
        assertEquals("62:05", DateUtils.calculateTime(3725));
    }
}
