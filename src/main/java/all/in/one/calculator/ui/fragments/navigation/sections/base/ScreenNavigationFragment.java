/*
 * Shows a list of screens in a RecyclerView fed by a Cursor loader, and switches to an empty-state
 * view when the cursor has no rows. Subclasses supply the loader id and the loader, and may change
 * the padding, view type, columns and empty-state content. onViewCreated builds the adapter,
 * layout manager and views before the first loadData call. Each loaded cursor then goes to the
 * adapter, sets the empty state, restores saved scroll state once and scrolls once to the selected
 * screen. onResume and bus message 1001 restart the loader, and item clicks update the "screen_id"
 * argument.
 */
package all.in.one.calculator.ui.fragments.navigation.sections.base;

import all.in.one.calculator.data.screen.model.ScreenItem;
import all.in.one.calculator.model.calculators.items.CalculatorItem;
import all.in.one.calculator.ui.adapter.ScreenAdapter;
import all.in.one.calculator.ui.adapters.holders.screens.base.ItemBaseHolder;

import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.util.calculator.all.in.one.calculate.R;

import java.util.List;

import libs.common.bus.MessageBus;
import libs.common.ui.fragments.CommonFragment;
import libs.common.utils.ResourceUtils;
import libs.common.utils.Versions;

public abstract class ScreenNavigationFragment extends CommonFragment implements ScreenAdapter.ItemClickListener, ScreenAdapter.SelectionListener, LoaderManager.LoaderCallbacks<Cursor> {
    private RecyclerView recyclerView;
    private ScreenAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Saved layout-manager state read in onViewCreated and held until the first cursor arrives.
     * restoreLayoutState clears it after one use, so later reloads keep the current scroll
     * position.
     */
    private Parcelable layoutState;

    private View emptyView;
    private ImageView emptyViewIcon;
    private TextView emptyViewText;
    private Button emptyViewButton;

    /**
     * Set in onViewCreated when a screen is selected (non-zero "screen_id"), and cleared after the
     * first loaded cursor, so the jump to the current screen happens only once.
     */
    private boolean pendingScroll;

    public ScreenAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Used as the loader id in both initLoader and restartLoader, so it must differ from other
     * loader ids in the same LoaderManager.
     */
    protected abstract int getScreenId();
    protected abstract Loader<Cursor> createLoader();

    /**
     * When true, applyPadding uses app_dimen_96 instead of app_dimen_4 for the bottom padding.
     */
    protected boolean hasBottomPadding() {
        return true;
    }

    protected int getViewType() {
        return 0;
    }

    protected Drawable getEmptyDrawable() {
        return null;
    }

    protected String getEmptyMessage() {
        return null;
    }

    protected String getEmptyButtonText() {
        return null;
    }

    protected void onEmptyButtonClick() {
        // Ignore
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_navigation_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new ScreenAdapter(getActivity());
        // A missing "screen_id" argument reads as 0, which onItemClick and pendingScroll treat as
        // no current selection.
        adapter.setSelectedScreenId(getArgs().getInt("screen_id"));
        adapter.setViewType(getViewType());
        adapter.setItemClickListener(this);
        adapter.setSelectionListener(this);

        // getColumnCount never returns less than 1, so the grid branch needs 2 or more. Example:
        // "columns" = 3 gives a three-column grid, and an absent value gives 1 on compact screens
        // and 2 otherwise.
        int columnCount = getColumnCount();
        if (columnCount <= 1) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            layoutManager = new GridLayoutManager(getActivity(), columnCount);
        }

        // Restore layout state
        layoutState = savedInstanceState != null ? savedInstanceState.getParcelable("layout_state") : null;

        recyclerView = view.findViewById(R.id.screen_list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        applyPadding(recyclerView);

        adapter.attachRecyclerView(recyclerView);

        emptyView = view.findViewById(R.id.empty_view);
        emptyViewIcon = view.findViewById(R.id.empty_view_icon);
        emptyViewText = view.findViewById(R.id.empty_view_text);
        emptyViewButton = view.findViewById(R.id.empty_view_button);
        emptyViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyButtonClick();
            }
        });

        // Example: a "screen_id" of 0 leaves pendingScroll false, so scrollToCurrentScreen does
        // nothing.
        pendingScroll = getArgs().getInt("screen_id") != 0;

        // Uses init rather than restart, so a loader that already exists under this id is reused
        // instead of being recreated.
        loadData(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the loader on every resume, so the list is queried again each time the fragment
        // comes back to the foreground.
        loadData(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // layoutManager is null if the view was never created; null is then stored and nothing is
        // restored later.
        outState.putParcelable("layout_state", layoutManager != null ? layoutManager.onSaveInstanceState() : null);
    }

    @Override
    protected void onRegisterMessages(MessageBus messageBus) {
        super.onRegisterMessages(messageBus);

        messageBus.subscribe(1001, this);
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);

        switch (msg.what) {
            case 1001: {
                // Reloads unless a drag is under way.
                if (!adapter.removeIdentityMappings()) {
                    loadData(true);
                }

                break;
            }
        }
    }

    /**
     * The LoaderManager call runs inside a Runnable handed to post, not during loadData itself.
     * With restart false, an existing loader with getScreenId() is kept; with true, it is
     * discarded and onCreateLoader builds a new one through createLoader.
     */
    public void loadData(final boolean restart) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!restart) {
                    getLoaderManager().initLoader(getScreenId(), null, ScreenNavigationFragment.this);
                } else {
                    getLoaderManager().restartLoader(getScreenId(), null, ScreenNavigationFragment.this);
                }
            }
        });
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onCursorLoaded(loader, data);
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        adapter.a(data);
        // A null cursor and a cursor with zero rows both count as empty.
        updateEmptyState(data == null || data.getCount() == 0);

        // The saved state is restored before the pending scroll, so when both apply, the scroll to
        // the current screen decides the final position.
        restoreLayoutState();
        scrollToCurrentScreen();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.a(null);
        // Passes false, so after a reset the empty view is hidden and the list is visible.
        updateEmptyState(false);
    }

    @Override
    public void onItemClick(ItemBaseHolder holder) {
        CalculatorItem item = holder.getItem();
        int position = holder.getAdapterPosition();

        int screenId = getArgs().getInt("screen_id");
        // Clicking the screen that is already selected does nothing at all, not even forwarding to
        // the activity.
        if (screenId == item.getId()) {
            return;
        }

        // Only a list that tracks a selection moves it. Example: "screen_id" 5 and a click on item
        // 7 store 7, select 7 in the adapter, call onScreenChanged, then notify the activity. With
        // 0, the click is only forwarded.
        if (screenId != 0) {
            getArgs().putInt("screen_id", item.getId());
            adapter.setSelectedScreenId(item.getId());
            onScreenChanged(item, position);
        }

        if (getActivity() instanceof ScreenAdapter.ItemClickListener) {
            ((ScreenAdapter.ItemClickListener) getActivity()).onItemClick(holder);
        }
    }

    @Override
    public void onSelectionChanged(List<ScreenItem> ordered) {
        savePositions(ordered);
    }

    /**
     * Stores a dragged order. Lists whose order is not stored leave it empty.
     */
    public void savePositions(List<ScreenItem> screens) {
    }

    /**
     * The default redraws every row, so both the old and the new selected item rebind. Subclasses
     * receive the clicked item and its adapter position if they need more.
     */
    protected void onScreenChanged(CalculatorItem item, int itemPosition) {
        adapter.notifyDataSetChanged();
    }

    protected int getColumnCount() {
        int columns = getArgs().getInt("columns");

        // A non-positive or absent "columns" argument falls back to 1 column on compact screens
        // and 2 otherwise.
        if (columns <= 0) {
            columns = Versions.Screen.isCompact() ? 1 : 2;
        }

        return columns;
    }

    private void applyPadding(RecyclerView recyclerView) {
        // setPadding takes left, top, right, bottom, giving 8, 8, 4, then 96 or 4 depending on
        // hasBottomPadding.
        recyclerView.setPadding(
                (int) ResourceUtils.Res.getDimension(R.dimen.app_dimen_8),
                (int) ResourceUtils.Res.getDimension(R.dimen.app_dimen_8),
                (int) ResourceUtils.Res.getDimension(R.dimen.app_dimen_4),
                (int) ResourceUtils.Res.getDimension(hasBottomPadding() ? R.dimen.app_dimen_96 : R.dimen.app_dimen_4));
    }

    private void updateEmptyState(boolean isEmpty) {
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        if (isEmpty) {
            // The icon is set only while the view has none, so getEmptyDrawable is used the first
            // time the list is empty and the same drawable is kept afterwards.
            if (emptyViewIcon.getDrawable() == null) {
                emptyViewIcon.setImageDrawable(getEmptyDrawable());
            }

            // The text and button label are set again on every empty state, so a message that
            // depends on current state, such as a search query, stays current.
            emptyViewText.setText(getEmptyMessage());
            emptyViewButton.setText(getEmptyButtonText());

            // Each part hides itself when it has nothing to show: a null drawable, or text that
            // TextUtils.isEmpty reports as null or empty.
            emptyViewIcon.setVisibility(emptyViewIcon.getDrawable() == null ? View.GONE : View.VISIBLE);
            emptyViewText.setVisibility(TextUtils.isEmpty(emptyViewText.getText()) ? View.GONE : View.VISIBLE);
            emptyViewButton.setVisibility(TextUtils.isEmpty(emptyViewButton.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    private void restoreLayoutState() {
        if (layoutState != null) {
            layoutManager.onRestoreInstanceState(layoutState);
            layoutState = null;
        }
    }

    private void scrollToCurrentScreen() {
        if (pendingScroll) {
            Cursor cursor = adapter.getCursor();
            if (cursor != null && !cursor.isClosed()) {
                int currentScreenId = getArgs().getInt("screen_id");

                // Rewinds to before the first row so the moveToNext loop starts at row 0, whatever
                // position earlier readers left the cursor at.
                cursor.moveToPosition(-1);

                int position = 0;
                while (cursor.moveToNext()) {
                    // The int in column index 2 is compared with the stored "screen_id", and
                    // position counts the rows checked so far.
                    if (cursor.getInt(2) == currentScreenId) {
                        // The row index is passed through copyMapping(), with the row itself as
                        // the second argument, before the list scrolls to the result.
                        recyclerView.scrollToPosition(adapter.copyMapping().get(position, position));
                        break;
                    }

                    position++;
                }
            }

            // Cleared even when the cursor is null or closed or no row matches, so the scroll is
            // tried only for the first loaded cursor.
            pendingScroll = false;
        }
    }
}
