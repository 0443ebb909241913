/*
 * Shows the five-star feed in a WaterfallFlowView. Each view creation builds a new view, passes it
 * to an ImageRequestHolder for the 5star URL, gives the view that request and the same URL as its
 * data source, then submits the request and returns the view.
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
 * 五星好图，使用瀑布流来显示
 * 
 */
public final class FiveStarFragment extends Fragment {
    /**
     * Replaced by a new view on each call to onCreateView.
     */
    private WaterfallFlowView content;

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
                "http://api.gallery.example/dir/5star?pn=1&ps=31",
                this.content);
        // The URL passed here is the same string the request was built with, with pn=1 and ps=31.
        this.content.setDataSource(request,
                "http://api.gallery.example/dir/5star?pn=1&ps=31");
        // Submit comes after setDataSource, so the view already has its source when the request
        // starts.
        request.submit();

        return this.content;
    }
}
