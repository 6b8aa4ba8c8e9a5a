/*
 * Pins the formatting helpers of StringUtil and LatLngUtil with fixed inputs and expected strings.
 * The cases cover distances, short durations, byte sizes, fallback text, substring counts, web
 * titles, a compress round trip, position-fix checks and a map coordinate conversion. The
 * singletons are called directly.
 */
package cn.ixvoro.ixvaren.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.mapbox.geojson.Point;

import org.junit.Test;

import cn.ixvoro.ixvaren.rpc.dto.LocationOV;

/** The text rules behind run, match and web screens: distances, durations, sizes, titles, positions. */
public class DistanceAndTextRulesTest {

    @Test
    public void distancesAreTruncatedNotRounded() {
        // 2.567 gives 2.56, not 2.57, so the value is cut at two decimals. formatDistance takes
        // metres, so 2567 m reads 2.56 km.
        assertEquals("2.56", StringUtil.INSTANCE.formatKM(2.567));
        assertEquals("0.00", StringUtil.INSTANCE.formatKM((Double) null));
        assertEquals("2.56", StringUtil.INSTANCE.formatDistance(2567.0));
        // 1000 m still reads in metres while 1500 m reads 1.5 in kilometres. Likewise 60 s stays
        // in seconds and 90 s becomes 1.5 minutes.
        assertEquals("1000.0米", StringUtil.INSTANCE.getDistanceStr(1000.0));
        assertEquals("1.5公里", StringUtil.INSTANCE.getDistanceStr(1500.0));
        assertEquals("60秒", StringUtil.INSTANCE.getTimeStr(60));
        assertEquals("1.5分钟", StringUtil.INSTANCE.getTimeStr(90));
        // 1536 / 1024 = 1.5 with one decimal, and a negative size reads 0B.
        assertEquals("1.5K", StringUtil.INSTANCE.byte2FitMemorySize(1536L, 1));
        assertEquals("0B", StringUtil.INSTANCE.byte2FitMemorySize(-1L, 1));
    }

    @Test
    public void aDistanceOfExactlyTwoDecimalsKeepsItsLastDigit() {
        // 0.29 * 100 is 28.999999999999996 in double arithmetic, so a cut done on that product
        // alone would show 0.28; the expected 0.29 rules that out.
        assertEquals("0.29", StringUtil.INSTANCE.formatKM(0.29));
        assertEquals("0.29", StringUtil.INSTANCE.formatDistance(290.0));
    }

    @Test
    public void textRules() throws Exception {
        assertEquals("x", StringUtil.INSTANCE.orReplaceOf("", "x"));
        assertEquals("", StringUtil.INSTANCE.orReplaceOf(null, null));
        assertEquals("a", StringUtil.INSTANCE.orReplaceOf("a", "x"));
        // Hits are counted without overlap: aa fits once in aaa.
        assertEquals(1, StringUtil.INSTANCE.countStr("aaa", "aa"));
        assertEquals(0, StringUtil.INSTANCE.countStr(null, "a"));
        assertTrue(StringUtil.INSTANCE.isShowWebTitle("报名须知"));
        assertFalse(StringUtil.INSTANCE.isShowWebTitle("https://h5.example/#/sign"));
        assertFalse(StringUtil.INSTANCE.isShowWebTitle(""));
        String track = "[{\"lat\":30.1,\"lng\":120.2}]";
        assertEquals(track, StringUtil.INSTANCE.uncompress(StringUtil.INSTANCE.compress(track)));
    }

    @Test
    public void positionsWithoutFixAndMapConversion() {
        assertFalse(LatLngUtil.INSTANCE.isLoc(null));
        assertFalse(LatLngUtil.INSTANCE.isLoc(new LatLng(0.5, 120.0)));
        assertTrue(LatLngUtil.INSTANCE.isLoc(new LatLng(30.25, 120.16)));
        LocationOV gcj = new LocationOV(30.25, 120.16, null);
        Point wgs = LatLngUtil.INSTANCE.locOV2Point(gcj);
        // the map's point takes longitude first; GCJ-02 lies a few hundred metres off WGS-84 here
        assertEquals(120.16, wgs.longitude(), 0.01);
        assertEquals(30.25, wgs.latitude(), 0.01);
        // A longitude shift of more than 0.001 degrees shows that the point was converted, yet it
        // stays within 0.01 of the input.
        assertTrue(Math.abs(wgs.longitude() - 120.16) > 0.001);
    }
}
