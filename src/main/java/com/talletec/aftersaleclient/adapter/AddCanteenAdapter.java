/*
 * Edits a list of CanteenAddBean rows, each with region and project text, a two-button check
 * result and a nested three-column grid of images. The check result flows both ways: convert
 * pushes the bean value into the radio buttons, then a new listener writes later taps back into
 * the same bean. Taps on region, project, cancel and add-image are passed on to the host's child
 * click listener.
 */
package com.talletec.aftersaleclient.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talletec.aftersaleclient.R;
import com.talletec.aftersaleclient.bean.CanteenAddBean;

public class AddCanteenAdapter extends BaseQuickAdapter<CanteenAddBean, BaseViewHolder> {

    public AddCanteenAdapter() {
        super(R.layout.item_canteen_add);
        addChildClickViewIds(R.id.tvRegion, R.id.tvProject, R.id.btnCancel, R.id.tvAddImg);
    }

    @Override
    protected void convert(BaseViewHolder holder, CanteenAddBean bean) {
        holder.setText(R.id.tvRegion, bean.getAreaName());
        holder.setText(R.id.tvProject, bean.getProjectName());
        RadioGroup radioGroup = holder.getView(R.id.radioGroup);
        RadioButton rb1 = holder.getView(R.id.rb1);
        RadioButton rb2 = holder.getView(R.id.rb2);
        // A recycled row still carries the listener of the bean it showed before.
        radioGroup.setOnCheckedChangeListener(null);
        // A check result of 1 selects rb1, and any other value, including an unset 0, selects rb2.
        // This runs while the group has no listener, so it never rewrites the bean.
        if (bean.getCheckResult() == 1) {
            rb1.setChecked(true);
            rb2.setChecked(false);
        } else {
            rb1.setChecked(false);
            rb2.setChecked(true);
        }

        RecyclerView rvChild = holder.getView(R.id.rvChild);
        // Each bind builds a fresh grid manager and image adapter, so the nested list shows this
        // bean's images; type 0 makes AddJournalAdapter show delete icons.
        rvChild.setLayoutManager(new GridLayoutManager(getContext(), 3));
        AddJournalAdapter imgAdapter = new AddJournalAdapter(getContext(), 0);
        rvChild.setAdapter(imgAdapter);
        imgAdapter.setNewInstance(bean.getImgList());
        imgAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon is acted on here; a tap on the image itself does nothing in
                // this listener.
                if (view.getId() == R.id.ivDelete) {
                    imgAdapter.remove(position);
                    adapter.notifyItemChanged(position);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb1 stores 1 and rb2 stores 2, the values read back when the row is bound.
                switch (i) {
                    case R.id.rb1:
                        bean.setCheckResult(1);
                        break;
                    case R.id.rb2:
                        bean.setCheckResult(2);
                        break;
                }
            }
        });
    }
}
