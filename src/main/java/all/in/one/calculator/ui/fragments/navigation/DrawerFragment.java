/*
 * Builds the navigation drawer: a RecyclerView of sections plus a pro button for users who are not
 * pro. Taps on a list row and taps on the pro button both go through openSection, which passes the
 * section id to the host activity when it implements SectionSelectedListener. The host can mark
 * the current row through selectItem.
 */
package all.in.one.calculator.ui.fragments.navigation;

import all.in.one.calculator.model.sections.Sections;
import all.in.one.calculator.model.sections.items.SectionItem;
import all.in.one.calculator.helpers.Settings;
import all.in.one.calculator.ui.adapter.SectionAdapter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

import libs.common.ui.fragments.CommonFragment;

public class DrawerFragment extends CommonFragment implements SectionAdapter.SectionSelectedListener, View.OnClickListener {

    private SectionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        List<SectionItem> sections = Sections.getSections();
        // Section 800 is removed from the list because it is reached through the pro button
        // instead.
        sections.remove(Sections.getSection(800));

        adapter = new SectionAdapter(getActivity(), sections);
        adapter.setListener(this);

        RecyclerView listView = v.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);

        View proButton = v.findViewById(R.id.pro_button);
        // The button and its shadow are hidden or shown together, based on the pro flag.
        proButton.setVisibility(Settings.AppSettings.isPro() ? View.GONE : View.VISIBLE);
        proButton.setOnClickListener(this);
        v.findViewById(R.id.pro_button_shadow).setVisibility(Settings.AppSettings.isPro() ? View.GONE : View.VISIBLE);
    }

    /**
     * Call only after onViewCreated, because the adapter is created there and is null before that.
     */
    public void selectItem(int sectionId) {
        adapter.setSelectedId(sectionId);
    }

    @Override
    public void onSectionSelected(int sectionId) {
        openSection(sectionId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pro_button) {
            // The pro button opens section 800 through the same path as a list row.
            openSection(800);
        }
    }

    private void openSection(int sectionId) {
        // Clicks are dropped if the host activity does not implement SectionSelectedListener.
        if (getActivity() instanceof SectionAdapter.SectionSelectedListener) {
            ((SectionAdapter.SectionSelectedListener) getActivity()).onSectionSelected(sectionId);
        }
    }
}
