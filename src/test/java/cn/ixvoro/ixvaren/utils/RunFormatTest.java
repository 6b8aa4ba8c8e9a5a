package cn.ixvoro.ixvaren.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Paces and durations as the run records and match records show them. */
public class RunFormatTest {

    @Test
    public void paceInMinutesPerKilometre() {
        assertEquals("5'30\"", DateUtils.getPace(5.5));
        assertEquals("4'15\"", DateUtils.getPace(4.25));
        assertEquals("5'30\"", DateUtils.getPace2(330.0));
        assertEquals("5'30\"", DateUtils.getTransformationPace("5.50"));
        // no distance yet: the pace is infinite or zero
        assertEquals("0'00\"", DateUtils.getPace(Double.POSITIVE_INFINITY));
        assertEquals("0'00\"", DateUtils.getPace(0));
        assertEquals("0'00\"", DateUtils.getTransformationPace("--"));
    }

    @Test
    public void durationsAsHoursMinutesSeconds() {
        assertEquals("01:02:03", DateUtils.secondToTime(3723));
        assertEquals("25:01:01", DateUtils.secondToTime(90061));
        assertEquals("01:02:03", DateUtils.haomiaoToTime(3723000));
        assertEquals("00:00:00", DateUtils.secondToTime(-5));
    }
}
