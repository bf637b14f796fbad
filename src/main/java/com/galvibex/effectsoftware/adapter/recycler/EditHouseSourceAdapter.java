/*
 * An edit-mode variant of HouseSourceAdapter. Its behavior depends on editAction, houseInfoList
 * and mContext, which it inherits. In remove mode it counts one extra row, gives that last row
 * view type 1 and inflates a footer there that opens HouseSourceActivity. Every other row is bound
 * by the superclass and then given an action icon and a click handler. In remove mode the click
 * deletes the house from HouseListModel's list and posts HouseListAction. In choose mode it flips
 * selected, records the pick in houseBeanList and posts HouseListChooseAction.
 */
package com.galvibex.effectsoftware.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melvetix.utils.ToastUtil;

import com.galvibex.effectsoftware.R;
import com.galvibex.effectsoftware.act.House.HouseSourceActivity;
import com.galvibex.effectsoftware.data.entity.house.HouseSourceBean;
import com.galvibex.effectsoftware.data.event.HouseListAction;
import com.galvibex.effectsoftware.data.event.HouseListChooseAction;
import com.galvibex.effectsoftware.data.model.HouseListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Edit-mode house list. With editAction REMOVE_ACTION it appends an add-house footer row and clicks
 * delete items. With editAction CHOOSE_ACTION, clicks toggle selection.
 */
public class EditHouseSourceAdapter extends HouseSourceAdapter {

    /**
     * The houses picked in choose mode. It can be seeded with earlier picks, and
     * getSelectedHouseBeanList hands out this same list.
     */
    private List<HouseSourceBean> houseBeanList = new ArrayList<>();
    public EditHouseSourceAdapter(Context context, List<HouseSourceBean> houseInfoList, boolean showShare, int editAction) {
        super(context, houseInfoList, showShare, editAction);
    }

    @Override
    public void onBindViewHolder(HouseListViewHolder holder, int position) {
        // Only remove mode yields type 1, so choose-mode rows always take the else branch.
        if (getItemViewType(position) == 1) {
            holder.itemView.findViewById(R.id.add_house_source_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HouseSourceActivity.startActivity(mContext, "NewHouseListActivity");
                }
            });
        }
        else {
            super.onBindViewHolder(holder, position);

            // Safe to index, because the footer sits after the last house and has already been
            // handled above.
            final HouseSourceBean houseListItem = houseInfoList.get(position);
            holder.mActionIv.setVisibility(View.VISIBLE);
            if (editAction == REMOVE_ACTION) {
                holder.mActionIv.setImageResource(R.mipmap.ic_house_list_delete);
                holder.mMaskView.setVisibility(View.GONE);
                holder.mVideo.setVisibility(View.GONE);
            }
            else if (editAction == CHOOSE_ACTION) {
                if (houseListItem.selected) {
                    holder.mActionIv.setImageResource(R.mipmap.ic_house_choosed);
                }
                else {
                    holder.mActionIv.setImageResource(R.mipmap.ic_house_unchoose);
                }
                holder.mMaskView.setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editAction == REMOVE_ACTION){
                        HouseListModel.getInstance().getHouseInfoList().remove(houseListItem);
                        EventBus.getDefault().post(new HouseListAction());
                        // getAdapterPosition is used because earlier removals may have shifted
                        // this row since it was bound.
                        notifyItemRemoved(holder.getAdapterPosition());
                    }else if(editAction == CHOOSE_ACTION){
                        // Selecting is refused once 8 or more houses are picked, earlier picks
                        // included; deselecting is always allowed.
                        if (!houseListItem.selected && houseBeanList.size() >= 8) {
                            ToastUtil.show("不能超过8个");
                            return;
                        } else {
                            // The flag is flipped before the list is updated, so the add or remove
                            // below follows the new state.
                            houseListItem.selected = !houseListItem.selected;
                            if (houseListItem.selected) {
                                houseBeanList.add(houseListItem);
                            } else {
                                // An earlier pick is another object with the same id, so picks
                                // are removed by id.
                                for (int i = houseBeanList.size() - 1; i >= 0; i--) {
                                    if (houseBeanList.get(i).id.equals(houseListItem.id)) {
                                        houseBeanList.remove(i);
                                    }
                                }
                            }
                        }
                        EventBus.getDefault().post(new HouseListChooseAction());
                        // Rebinds the row so the icon matches the new selected flag.
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }

    public List<HouseSourceBean> getSelectedHouseBeanList() {
        return houseBeanList;
    }

    /**
     * Appends without checking for duplicates, and every appended entry counts toward the limit of
     * 8.
     */
    public void addHouseBeanList(List<HouseSourceBean> selectedHouseBeanList) {
        houseBeanList.addAll(selectedHouseBeanList);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the extra last position. For example, 5 houses give a count of 6 and
        // position 5 is type 1.
        if (editAction == REMOVE_ACTION && position == getItemCount() - 1) {
            return 1;
        }
        else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (editAction == REMOVE_ACTION) {
            // Adds one for the footer row.
            return super.getItemCount() + 1;
        }
        else {
            return super.getItemCount();
        }
    }

    @Override
    public HouseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the footer layout. Every other type uses the superclass's row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_house_list_bottom, parent, false);
            return new HouseListViewHolder(view, 1);
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
