/*
 * Hosts the diary list screen. Once the lazily inflated layout arrives, it binds views and
 * installs the toolbar as the action bar, with a menu icon that opens the main drawer. It then
 * fills a vertical, divided RecyclerView with the diaries DiaryHelper builds from the "heart"
 * argument. On resume it has the adapter redraw, so each row's count is read again from the
 * repository.
 */
package de.galtarel.saniq.ui.diary.fragment;

import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.helper.measurement.DiaryHelper;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.fragment.LazyInflateFragment;
import de.galtarel.saniq.ui.diary.adapter.DiariesListAdapter;

public class DiaryFragment extends LazyInflateFragment {
	@BindView(R.id.diaries_recyclerview)
	protected RecyclerView diariesRecyclerView;
	@BindView(R.id.toolbar)
	protected Toolbar toolbar;

	@Override
	protected int getLayoutResource() {
		return R.layout.fragment_diary;
	}

	@Override
	protected void onViewInflated(View view, int layoutResourceid, ViewGroup parent) {
		// Binding must come first, since setupActionBar and the list setup below use the bound
		// toolbar and RecyclerView.
		ButterKnife.bind(this, view);

		setupActionBar();

		final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

		diariesRecyclerView.setHasFixedSize(true);
		diariesRecyclerView.setEnabled(true);
		diariesRecyclerView.setClickable(true);
		diariesRecyclerView.setLayoutManager(layoutManager);

		DiariesListAdapter diariesAdapter = new DiariesListAdapter(DiaryHelper.buildDiariesList("heart"));
		diariesRecyclerView.setAdapter(diariesAdapter);
		final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
				diariesRecyclerView.getContext(), layoutManager.getOrientation());
		diariesRecyclerView.addItemDecoration(dividerItemDecoration);
	}

	private void setupActionBar() {
		// getActivity can return null when the fragment is detached; in that case neither the
		// action bar nor the options menu is set up.
		AppCompatActivity activity = ((AppCompatActivity) getActivity());

		if (activity != null) {
			activity.setSupportActionBar(toolbar);

			activity.getSupportActionBar().setTitle(getResources().getString(R.string.diary_toolbar_title));
			activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
			setHasOptionsMenu(true);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		// Before inflation the RecyclerView is still unbound, so the refresh is skipped.
		// Afterwards notifyDataSetChanged rebinds every row and so recomputes each diary's
		// measurement count.
		if (diariesRecyclerView != null) {
			diariesRecyclerView.getAdapter().notifyDataSetChanged();
		}
		super.onResume();
	}
}
