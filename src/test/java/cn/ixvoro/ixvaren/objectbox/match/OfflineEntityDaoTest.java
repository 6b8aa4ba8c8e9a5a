/*
 * Saves an offline sign-up (id 88) that holds one checkpoint through OfflineEntityDao, then reads
 * it back by id. This checks that the nested checkpoint list survives storage with its id and
 * distance.
 */
package cn.ixvoro.ixvaren.objectbox.match;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.ixvoro.ixvaren.AppRule;
import cn.ixvoro.ixvaren.rpc.dto.CPPunchOutEntity;
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity;

/** The offline match's sign-up kept in the app's ObjectBox store, read back when the server can't be reached. */
@RunWith(RobolectricTestRunner.class)
public class OfflineEntityDaoTest {

    @Rule
    public final AppRule app = new AppRule();

    @BeforeClass
    public static void backend() {
        AppRule.start();
    }

    @Test
    public void aKeptSignupReadsBackItsCps() {
        app.login();
        OfflineEntity signup = new OfflineEntity();
        signup.setId(88);
        signup.setCp_type(2);
        ArrayList<CPPunchOutEntity> cps = new ArrayList<>();
        CPPunchOutEntity cp = new CPPunchOutEntity();
        cp.setCpid(7);
        cp.setCpName("CP1 补给站");
        cp.setPos_distance(50);
        cps.add(cp);
        signup.setCp_pos(cps);
        OfflineEntityDao dao = new OfflineEntityDao();
        // The entity is stored and then fetched by the same id, 88, so any loss of the nested list
        // would show in the reads below.
        dao.insertEntity(signup);

        CPPunchOutEntity kept = dao.getEntity(88).getCp_pos().get(0);
        assertEquals(7, kept.getCpid());
        // The delta of 0.0 demands an exact match, which 50 can meet because it is a whole number
        // stored as a floating value.
        assertEquals(50, kept.getPos_distance(), 0.0);
    }
}
