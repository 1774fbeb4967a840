/*
 * Reacts to the order/company radio choice on CheckOrderActivity. It writes a search type code
 * into the activity, empties and re-types its input field, swaps the description text, and moves
 * the highlight colour to the chosen button.
 */
package com.draranex.fenrun.activity;

import android.text.InputType;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.draranex.fenrun.R;

class CheckTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

  final CheckOrderActivity activity;

  private final RadioButton orderButton;
  
  private final RadioButton companyButton;

  CheckTypeChangeListener(CheckOrderActivity activity, RadioButton orderButton, RadioButton companyButton) {
    this.activity = activity;
    this.orderButton = orderButton;
    this.companyButton = companyButton;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int id) {
    // Any other checked id, such as -1 when the group is cleared, leaves every field and colour
    // unchanged.
    if (id == R.id.check_for_order) {
      // SearchClickListener later sends searchType as the searchType extra, so "1" here selects
      // order search and "2" below selects company search.
      activity.searchType = "1";
      // The text is emptied so a value typed under the other mode is not carried into this one.
      activity.contentInput.setText("");
      activity.contentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
      activity.descText.setText(R.string.balance_order);
      // The chosen button gets blue_button_bac and the other gets top_bac; the company branch
      // mirrors this.
      orderButton.setTextColor(activity.getResources().getColor(R.color.blue_button_bac));
      companyButton.setTextColor(activity.getResources().getColor(R.color.top_bac));
    } else if (id == R.id.check_for_company) {
      activity.searchType = "2";
      activity.contentInput.setText("");
      activity.contentInput.setInputType(InputType.TYPE_CLASS_TEXT);
      activity.descText.setText(R.string.balance_company);
      companyButton.setTextColor(activity.getResources().getColor(R.color.blue_button_bac));
      orderButton.setTextColor(activity.getResources().getColor(R.color.top_bac));
    }
  }

}
