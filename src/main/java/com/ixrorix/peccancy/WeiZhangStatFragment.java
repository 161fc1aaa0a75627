/*
 * Shows violation statistics read from the activity's local database, for one year or for all
 * years when the year argument is 0. onAttach takes the database from the hosting
 * WzcxAllGlActivity and onCreate reads the year; both run before onActivityCreated loads the data.
 * Violations are grouped by WFXW with a count per group. The first four groups fill a grid, every
 * group's share goes to a multi-colour circle with the total in its centre, and a note ranks the
 * total against a fixed percentage table for the city.
 */
package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;
import com.ixrorix.peccancy.bean.CarInfo;
import com.ixrorix.peccancy.bean.WeiZhangInfoVO;
import com.ixrorix.peccancy.widget.CircleMultiColorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiZhangStatFragment extends Fragment {
    private GridView gridView;
    private TextView noteView;
    private CircleMultiColorView circleView;
    private LinearLayout contentLayout;
    private TextView emptyView;

    /**
     * 0 means no date filter; any other value keeps violations dated from the start of this year
     * up to the start of the next.
     */
    int year = 0;

    String city;
    DbUtils dbHelper;

    private int percentIndex = 0;

    // 按违章总次数取对应的车主百分比
    private String[] percentages = new String[]{
            "0.00%", "19.50%", "35.63%", "47.59%",
            "56.78%", "64.06%", "69.89%", "74.57%",
            "78.39%", "81.51%", "84.09%", "86.25%",
            "88.06%", "89.60%", "90.90%", "92.01%",
            "92.94%", "93.77%", "94.48%", "95.11%",
            "95.64%", "96.12%", "96.54%", "96.90%",
            "97.23%", "97.51%", "97.76%", "97.98%",
            "98.18%", "98.35%"
    };

    private void loadStatistics() throws DbException {
        List<DbModel> statDatas;
        if (year == 0) {
            statDatas = dbHelper.findDbModelAll(Selector.from(WeiZhangInfoVO.class).groupBy("WFXW").select(new String[]{"WFXW", "count(WFXW) as count"}).orderBy("count", true));
        } else {
            // SQL BETWEEN includes both ends, so a record stamped exactly at the next year's first
            // midnight also falls in this range; the bounds compare as text, so WFSJ must use the
            // same yyyy-MM-dd HH:mm:ss form.
            statDatas = dbHelper.findDbModelAll(Selector.from(WeiZhangInfoVO.class).where("WFSJ", "between", new String[]{year + "-01-01 00:00:00", (year + 1) + "-01-01 00:00:00"}).groupBy("WFXW").select(new String[]{"WFXW", "count(WFXW) as count"}).orderBy("count", true));
        }

        // Only a null result shows the empty hint; an empty list keeps the content visible with a
        // total of 0 and the note's first entry.
        if (statDatas != null) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            Map<String, Integer> data = new HashMap<String, Integer>();

            int total = 0;
            for (DbModel statData : statDatas) {
                String name = statData.getString("WFXW");
                int count = Integer.valueOf(statData.getString("count"));
                total += Integer.valueOf(statData.getString("count"));

                // Blank names are left out of the map only after their count has been added, so
                // they still count toward the total, the grid and the chart.
                if ("".equals(name)) continue;
                data.put(name, count);
            }


            if (statDatas.size() >= 4) {
                WeiZhangCountAdapter adapter = new WeiZhangCountAdapter(getActivity(), statDatas.subList(0, 4));
                gridView.setAdapter(adapter);
            } else {
                WeiZhangCountAdapter adapter = new WeiZhangCountAdapter(getActivity(), statDatas);
                gridView.setAdapter(adapter);
            }

            showChart(statDatas, total);

            // The table index is the total violation count: a total of 3 reads "47.59%", and any
            // total of 30 or more, the table's length, uses the last entry.
            if (total >= percentages.length) {
                noteView.setText("在" + city + "，违章次数高于" + percentages[percentages.length - 1] + "的车主");
            } else {
                percentIndex = total;
                noteView.setText("在" + city + "，违章次数高于" + percentages[percentIndex] + "的车主");
            }
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }


    }

    private void showChart(List<DbModel> statDatas, int total) {
        float[] percents = new float[statDatas.size()];
        for (int i = 0; i < statDatas.size(); i++) {
            // Each group's share of the total, parsed as float so the division is not integer:
            // counts 3 and 1 give 75 and 25; with no rows the loop never divides.
            percents[i] = Float.valueOf(statDatas.get(i).getString("count")) / total * 100;
        }

        circleView.setPercents(percents);

        SpannableString span = new SpannableString("共违章\n" + total + "次");
        // The span starts at index 3, the line break, and ends before 次: for total 12 the text has
        // 7 characters, so indices 3 to 5, the break and "12", are coloured.
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_red_wz)), 3, span.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        circleView.setText(span);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            // The pager re-attaches its pages as they were first made: the city is that of the car on screen.
            city = WeiZhangInfoVO.getCityByPlate(CarInfo.getCarInfo(getActivity()).HPHM);
            loadStatistics();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The cast requires the host to be a WzcxAllGlActivity, or onAttach throws
        // ClassCastException.
        dbHelper = ((WzcxAllGlActivity) getActivity()).db;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set; a bundle without "year" reads 0, the all-years case.
        year = getArguments().getInt("year");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wz_all_gl_fragment_layout, null);
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        noteView = (TextView) rootView.findViewById(R.id.tv_note);
        circleView = (CircleMultiColorView) rootView.findViewById(R.id.circle);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        return rootView;
    }
}
