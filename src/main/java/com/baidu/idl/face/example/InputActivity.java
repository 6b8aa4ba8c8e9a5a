/*
 * Hosts two fragments in one container and switches between them by hiding one and showing the
 * other, so neither is rebuilt when the user goes back and forth. On first creation both are added
 * under the tags "ocr" and "edit", with only the edit fragment left visible. After recreation the
 * same tags are used to find the existing instances. The activity joins the application's destroy
 * list in onCreate and leaves it in onDestroy.
 */
package com.baidu.idl.face.example;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.example.fragment.InputEditFragment;
import com.baidu.idl.face.example.fragment.InputOCRFragment;
import com.baidu.idl.face.example.utils.StatusBarUtils;

public class InputActivity extends FragmentActivity {

    InputOCRFragment ocrFragment;
    InputEditFragment editFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_input);
        ExampleApplication.addDestroyActivity(this, getClass().getName());

        StatusBarUtils.setWindowStatusBarColor(this, R.color.background);
        StatusBarUtils.setAndroidNativeLightStatusBar(this, true);
        // The fragment manager re-attaches previously added fragments on recreation, so they are
        // looked up by tag instead of being added a second time.
        if (savedInstanceState != null) {
            ocrFragment = (InputOCRFragment) getSupportFragmentManager().findFragmentByTag("ocr");
            editFragment = (InputEditFragment) getSupportFragmentManager().findFragmentByTag("edit");
        }
        // If either lookup fails, both fragments are created and added again; these tags must
        // match the ones used in findFragmentByTag above.
        if (ocrFragment == null || editFragment == null) {
            ocrFragment = new InputOCRFragment();
            editFragment = new InputEditFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_root, ocrFragment, "ocr")
                    .add(R.id.fl_root, editFragment, "edit")
                    .hide(ocrFragment)
                    .commit();
        }
    }

    public void showOcrFrag(){
        getSupportFragmentManager().beginTransaction()
                .hide(editFragment)
                .show(ocrFragment)
                .commit();
    }
    public void showEditFrag(int i){
        getSupportFragmentManager().beginTransaction()
                .hide(ocrFragment)
                .show(editFragment)
                .commit();
        // commit only schedules the transaction, so updateTile runs before the edit fragment is
        // actually shown.
        editFragment.updateTile(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExampleApplication.removeDestroyActivity(getClass().getName());
    }
}
