/*
 * Shows the latest feed in a WaterfallFlowView. Each view creation builds a new view, passes it to
 * an ImageRequestHolder for the latest URL, gives the view that request and the same URL as its
 * data source, then submits the request. The resume and pause hooks add nothing to the Fragment
 * defaults.
 */
package com.quavenor.lockscreen.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavenor.lockscreen.data.ImageRequestHolder;
import com.quavenor.lockscreen.layout.WaterfallFlowView;

/**
 * 最新锁屏的Fragment
 * 
 */
public final class LatestFragment extends Fragment {
    /**
     * Holds the simple class name, set once in the constructor.
     */
    private final String tag;

    /**
     * Replaced by a new view on each call to onCreateView.
     */
    private WaterfallFlowView content;

    public LatestFragment() {
        this.tag = getClass().getSimpleName();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // 创建一个带数据源的瀑布流
        content = new WaterfallFlowView(inflater.getContext());
        ImageRequestHolder request = new ImageRequestHolder(
                "http://api.gallery.example/dir/latest?pn=1&ps=31", content);
        // The URL passed here is the same string the request was built with, with pn=1 and ps=31.
        content.setDataSource(request,
                "http://api.gallery.example/dir/latest?pn=1&ps=31");
        request.submit();

        return content;
    }

    /**
     * This override and onPause() only call super.
     */
    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
