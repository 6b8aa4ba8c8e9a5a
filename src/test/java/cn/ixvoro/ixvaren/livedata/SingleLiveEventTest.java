/*
 * Checks that SingleLiveEvent hands each value set on it to exactly one of its observers, that an
 * observer added later does not receive a value already delivered, and that a value set while
 * nobody observes is kept for the first observer that subscribes.
 */
package cn.ixvoro.ixvaren.livedata;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An event (e.g. "code sent") reaches one observer once; a page observing again later doesn't get it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleLiveEventTest {

    @Test
    public void eachValueGoesToOneObserverOnce() {
        SingleLiveEvent<Boolean> smsSent = new SingleLiveEvent<>();
        List<Boolean> first = new ArrayList<>();
        List<Boolean> second = new ArrayList<>();
        // This observer is held in a variable so the same instance can be removed later, since a
        // new method reference would not match it.
        Observer<Boolean> firstObserver = first::add;
        smsSent.observeForever(firstObserver);
        smsSent.observeForever(second::add);

        smsSent.setValue(true);
        // The sum is checked because the test does not fix which of the two observers gets the
        // value, only that exactly one does.
        assertEquals(1, first.size() + second.size());

        // a page re-created after a rotation observes again and gets nothing
        smsSent.removeObserver(firstObserver);
        List<Boolean> recreated = new ArrayList<>();
        smsSent.observeForever(recreated::add);
        assertEquals(0, recreated.size());

        smsSent.setValue(false);
        // The second value adds exactly one more delivery across the three lists, so 1 + 1 = 2.
        assertEquals(2, first.size() + second.size() + recreated.size());
    }

    @Test
    public void valueSetWithNobodyObservingGoesToTheNextObserver() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        event.setValue("done");
        List<String> got = new ArrayList<>();
        event.observeForever(got::add);
        // The first observer receives the pending value exactly once, and the second observer then
        // receives nothing.
        assertEquals(List.of("done"), got);
        List<String> later = new ArrayList<>();
        event.observeForever(later::add);
        assertEquals(0, later.size());
    }
}
