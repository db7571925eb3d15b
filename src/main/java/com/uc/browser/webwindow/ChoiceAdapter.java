/*
 * Supplies the rows of a single-choice list. Each row is a ChoiceItemView wrapping a radio button:
 * its label comes from items, its enabled state from states, and its checked state mirrors the
 * owning dialog's selectedIndex. A tap goes through ChoiceClickListener, which reads the row
 * position stored as the button tag, writes it into the dialog and asks this adapter to redraw.
 */
package com.uc.browser.webwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.uc.util.assistant.ErrorReporter;
import com.uc.util.hosts.ViewHelper2;

final class ChoiceAdapter extends BaseAdapter {
    private String[] items;
    final ChoiceDialog dialog;
    
    /**
     * Per-row flags that run parallel to items; a value of -1 disables that row, and rows past the
     * end of this array stay enabled.
     */
    private int[] states;

    public ChoiceAdapter(ChoiceDialog choiceDialog, String[] items, int[] states) {
        super();
        dialog = choiceDialog;
        this.items = items;
        this.states = states;
    }

    @Override
    public final int getCount() {
        // A null items array yields zero rows.
        return null != this.items ? this.items.length : 0;
    }

    @Override
    public final Object getItem(int position) {
        String value = null;
        if (null != this.items) {
            // An out-of-range position falls back to the first item instead of failing; with three
            // items, position 5 returns items[0]. Null comes back only when items is null or
            // empty.
            if (position < 0 || position >= this.items.length) {
                if (this.items.length > 0) {
                    value = this.items[0];
                }
            } else {
                value = this.items[position];
            }
        }
        return value;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            CharSequence item = null;
            ChoiceItemView itemView= null;
            
            // A recycled row is reused only when it is a ChoiceItemView; anything else gets a new
            // radio button with a fresh id and a click listener bound to this adapter.
            if (convertView instanceof ChoiceItemView) {
                itemView = (ChoiceItemView) convertView;
            } else {
                RadioButton radioBtn = dialog.window.createRadioButton("", ViewHelper2.nextId());
                itemView = new ChoiceItemView(dialog, dialog.context, radioBtn);
                radioBtn.setOnClickListener(new ChoiceClickListener(this));
            }
            
            item = (CharSequence) this.getItem(position);
            if (null != itemView.radioButton) {
                itemView.radioButton.setText(item);
            }
            boolean enabled = true;
            if (null != this.states && position >= 0 && position < this.states.length) {
                if (this.states[position] == -1) {
                    enabled = false;
                }
            }
            if (null != itemView.radioButton) {
                itemView.radioButton.setEnabled(enabled);
            }
            if (null != itemView.radioButton) {
                // ChoiceClickListener reads this position tag to learn which row was tapped.
                itemView.radioButton.setTag(Integer.valueOf(position));
            }
            // Only the row whose position equals selectedIndex is checked, and every other row is
            // unchecked explicitly, so recycled views never keep a stale check.
            if (dialog.hasValidSelection()) {
               if (dialog.selectedIndex == position) {
                    itemView.setChecked(true);
                } else {
                    itemView.setChecked(false);
                }
            } else {
                itemView.setChecked(false);
            }
            view = itemView;
        } catch (Throwable t) {
            ErrorReporter.report();
        }
        return view;
    }
}
