package com.telrania.angularjsplayground;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import org.json.JSONObject;

/**
 * Shows the example code of the topic whose index number is the "Position" extra in two tabs:
 * "Code", editable, and "Output", which renders the code's current text when it is selected.
 */
public class PlaygroundActivity extends AppCompatActivity {

    private FragmentCode fragmentCode;
    private FragmentOutput fragmentOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playground);

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 1) {
                    return new FragmentOutput();
                }
                Bundle arguments = new Bundle();
                arguments.putString("HTMLTEXT", findExample(getIntent().getStringExtra("Position")));
                Fragment fragment = new FragmentCode();
                fragment.setArguments(arguments);
                return fragment;
            }

            // Also called for fragments that the manager kept over a restart, so the fields
            // always hold the ones shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                if (position == 0) {
                    fragmentCode = (FragmentCode) fragment;
                } else {
                    fragmentOutput = (FragmentOutput) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Code" : "Output";
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    fragmentOutput.webviewOutput.loadDataWithBaseURL(null,
                            fragmentCode.multilineEditTxt.getText().toString(), "text/html", "UTF-8", null);
                }
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Returns the example code of the topic with the given index number, or an empty string when
     * there is none.
     */
    private String findExample(String position) {
        try {
            DataList datalist = new DataList(new JSONObject(MainActivity.loadJSONFromAsset(this)));
            for (LISTS list : datalist.getLISTS()) {
                if (list.getIndexnumber().equals(position)) {
                    return list.getExamplesvalue();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
