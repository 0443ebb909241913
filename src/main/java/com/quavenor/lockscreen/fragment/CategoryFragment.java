/*
 * Shows a category list. Each view creation builds a ResListAdapter, creates an ImageRequestHolder
 * for the category URL that reports to that adapter, sets the request as the adapter's data
 * source, submits it, and returns a ListView backed by the adapter.
 */
package com.quavenor.lockscreen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quavenor.lockscreen.adapter.ResListAdapter;
import com.quavenor.lockscreen.data.ImageRequestHolder;

/**
 * 显示分类的Fragment
 * 
 */
public final class CategoryFragment extends Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 创建一个带数据源的listview
        ResListAdapter adapter = new ResListAdapter(getActivity());
        // The request is fixed to pn=1 and ps=10 in the URL.
        ImageRequestHolder request = new ImageRequestHolder(
                "http://api.gallery.example/dir/category?pn=1&ps=10", adapter);
        // The data source is set before submit is called.
        adapter.setDataSource(request);
        request.submit();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The list is built in code from the inflater's context instead of a layout resource, and
        // lp makes it fill its parent in both directions.
        ListView view = new ListView(inflater.getContext());
        view.setLayoutParams(lp);
        view.setAdapter(adapter);

        return view;
    }
}
