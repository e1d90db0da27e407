/*
 * AsyncTask with an empty background step whose onPostExecute, run on the main thread, calls
 * onRefreshComplete on the given list.
 */
package com.jalvador.luyouhui.network;

import android.os.AsyncTask;

import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;

/**
 * 刷新结束
 */
public class FinishRefresh extends AsyncTask<Void, Void, Void> {

	PullToRefreshListView listView;

	public FinishRefresh(PullToRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		listView.onRefreshComplete();
	}
}
