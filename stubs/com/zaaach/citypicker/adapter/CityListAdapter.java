// Stand-in for zaaach CityPicker: com.zaaach.citypicker.adapter.CityListAdapter (rows of the city list: located city with the hot-city grid, then every city).
package com.zaaach.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.List;

/**
 * Position i shows data[i]. A LocatedCity row also carries the hot cities under it, so the list
 * and its section decoration index the same data. Clicking a city calls dismiss(position, city)
 * (for a hot city, its index in the hot list); clicking the located row picks it once located,
 * and asks to locate again after a failure.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_LOCATION = 10;
    private static final int VIEW_TYPE_CITY = 11;
    private static final int HOT_COLUMNS = 3;

    private final Context mContext;
    private List<City> mData;
    private final List<HotCity> mHotData;
    private int locateState;
    private InnerListener mInnerListener;
    private LinearLayoutManager mLayoutManager;
    private boolean autoLocate;
    private boolean autoLocateDone;
    private boolean stateChanged;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hotData, int state) {
        this.mContext = context;
        this.mData = data;
        this.mHotData = hotData;
        this.locateState = state;
    }

    /** When set, locating is asked for once, the first time the located row shows while still locating. */
    public void autoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public void setInnerListener(InnerListener listener) {
        this.mInnerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.mLayoutManager = manager;
    }

    public void updateData(List<City> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /** Replaces the located row's city; the row is redrawn now if on screen, else by refreshLocationItem. */
    public void updateLocateState(LocatedCity location, int state) {
        if (!mData.isEmpty() && mData.get(0) instanceof LocatedCity) {
            mData.set(0, location);
        }
        locateState = state;
        // This is set on every call, even when the state has not changed. CityPicker's adapter
        // sets it only when the new state differs from the old one, so here the located row is
        // redrawn more often.
        stateChanged = true;
        refreshLocationItem();
    }

    public void refreshLocationItem() {
        if (stateChanged && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    /** Scrolls so the first city of the index letter is at the top; "定位" and "热门" go to the top row. */
    public void scrollToSection(String index) {
        if (TextUtils.isEmpty(index)) {
            return;
        }
        if (index.startsWith("定") || index.startsWith("热")) {
            mLayoutManager.scrollToPositionWithOffset(0, 0);
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (index.equals(mData.get(i).getSection())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position) instanceof LocatedCity ? VIEW_TYPE_LOCATION : VIEW_TYPE_CITY;
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    private TextView createCityText(int gravity) {
        TextView textView = new TextView(mContext);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setGravity(gravity);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOCATION) {
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(16), 0, dp(16), dp(8));
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView locatedText = createCityText(Gravity.CENTER_VERTICAL);
            root.addView(locatedText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            // The hot-city grid is built inside the located row. CityPicker's adapter gives hot
            // cities a row and view type of their own.
            if (mHotData != null && !mHotData.isEmpty()) {
                TextView hotTitle = createCityText(Gravity.CENTER_VERTICAL);
                hotTitle.setTextColor(Color.parseColor("#999999"));
                hotTitle.setText("热门城市");
                root.addView(hotTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(28)));
                LinearLayout row = null;
                for (int i = 0; i < mHotData.size(); i++) {
                    if (i % HOT_COLUMNS == 0) {
                        row = new LinearLayout(mContext);
                        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
                    }
                    final int hotPosition = i;
                    TextView hotText = createCityText(Gravity.CENTER);
                    hotText.setText(mHotData.get(i).getName());
                    hotText.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    hotText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mInnerListener.dismiss(hotPosition, mHotData.get(hotPosition));
                        }
                    });
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.setMargins(dp(4), dp(4), dp(4), dp(4));
                    row.addView(hotText, params);
                }
                for (int i = mHotData.size() % HOT_COLUMNS; i > 0 && i < HOT_COLUMNS; i++) {
                    row.addView(new View(mContext), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
            }
            return new LocationViewHolder(root, locatedText);
        }
        TextView cityText = createCityText(Gravity.CENTER_VERTICAL);
        cityText.setPadding(dp(16), 0, dp(16), 0);
        cityText.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        return new CityViewHolder(cityText);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final City city = mData.get(position);
        if (holder instanceof LocationViewHolder) {
            TextView locatedText = ((LocationViewHolder) holder).locatedText;
            // The city name is shown in every locate state. CityPicker's adapter shows a locating
            // or locate-failed text instead until locating succeeds.
            locatedText.setText(city.getName());
            locatedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (locateState == LocateState.SUCCESS) {
                        mInnerListener.dismiss(holder.getAdapterPosition(), city);
                    } else if (locateState == LocateState.FAILURE) {
                        locateState = LocateState.LOCATING;
                        mInnerListener.locate();
                    }
                }
            });
            if (autoLocate && !autoLocateDone && locateState == LocateState.LOCATING) {
                autoLocateDone = true;
                mInnerListener.locate();
            }
        } else {
            TextView cityText = (TextView) holder.itemView;
            cityText.setText(city.getName());
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInnerListener.dismiss(holder.getAdapterPosition(), city);
                }
            });
        }
    }

    private static class LocationViewHolder extends RecyclerView.ViewHolder {
        final TextView locatedText;

        LocationViewHolder(View itemView, TextView locatedText) {
            super(itemView);
            this.locatedText = locatedText;
        }
    }

    private static class CityViewHolder extends RecyclerView.ViewHolder {
        CityViewHolder(View itemView) {
            super(itemView);
        }
    }
}
