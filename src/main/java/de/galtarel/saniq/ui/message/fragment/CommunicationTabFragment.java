/*
 * Drawer screen for messages. onCreateView inflates the layout, binds views and strings with
 * ButterKnife, installs the toolbar as the host activity's action bar with a menu icon as home,
 * and fills a two-page ViewPager whose tabs come from TabLayout. Pressing that home icon opens
 * MainActivity's navigation drawer instead of navigating up.
 */
package de.galtarel.saniq.ui.message.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import de.galtarel.saniq.R;
import de.galtarel.saniq.ui.app.activity.MainActivity;
import de.galtarel.saniq.ui.app.adapter.TabViewPagerAdapter;

/**
 * The messages drawer screen: the inbox of the care team's messages and a tab to write one.
 */
public class CommunicationTabFragment extends Fragment {
    /**
     * The bound fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.viewpager)
    protected ViewPager viewPager;
    @BindView(R.id.communication_tabs)
    protected TabLayout tabLayout;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindString(R.string.communication_tab_inbox)
    protected String communicationTabInboxText;
    @BindString(R.string.communication_tab_create_message)
    protected String communicationTabCreateMessageText;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication_tab, container, false);
        // Binding must come before the toolbar and pager are used below, or they are still null.
        ButterKnife.bind(this, view);
        // The cast needs an AppCompatActivity host; any other host throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just run.
        activity.getSupportActionBar().setTitle(getString(R.string.menuitem_message));
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up button shows the menu icon; its press is handled in onOptionsItemSelected.
        activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        // Without this the fragment would not receive onOptionsItemSelected calls.
        setHasOptionsMenu(true);

        // The child fragment manager ties the nested tab fragments to this fragment's lifecycle.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new CommunicationInboxFragment(), communicationTabInboxText);
        adapter.addFragment(new CommunicationFragment(), communicationTabCreateMessageText);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, titled from the adapter, and keeps tab selection and
        // page in sync.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Assumes the host is MainActivity; returning true consumes the event so the activity does
        // not handle it as well.
        if (item.getItemId() == android.R.id.home) {
            ((MainActivity) getActivity()).getDrawerLayout().openDrawer(GravityCompat.START);
            return true;
        }
        // Other menu items get the default handling.
        return super.onOptionsItemSelected(item);
    }
}
