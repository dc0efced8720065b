/*
 * Maps layout resource ids to binding classes, and tag strings back to layout ids, for the data
 * binding runtime. getDataBinder first translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP
 * into a local number from 1 to 36. A switch uses that number to pick the binding class, and the
 * view's tag must then equal the matching "layout/<name>_0" string or the call throws. getLayoutId
 * runs the reverse path, from such a tag to the resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a small integer into a property name through InnerBrLookup. All tables
 * are static and are filled once during class initialization, so every instance shares them and
 * they never change afterwards.
 */
package com.ixnoria;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixnoria.databinding.ActivityAgentBillEditBindingImpl;
import com.ixnoria.databinding.ActivityAgentSalaryBindingImpl;
import com.ixnoria.databinding.ActivityDepositBindingImpl;
import com.ixnoria.databinding.ActivityLeaderboardBindingImpl;
import com.ixnoria.databinding.ActivityMainBindingImpl;
import com.ixnoria.databinding.ActivityOrderDetailsBindingImpl;
import com.ixnoria.databinding.ActivityOrdersSummaryBindingImpl;
import com.ixnoria.databinding.ActivityScreeningBindingImpl;
import com.ixnoria.databinding.ActivitySecretAgentDriversMonitoringBindingImpl;
import com.ixnoria.databinding.ActivityTransactionsSummaryBindingImpl;
import com.ixnoria.databinding.ItemAgentBillBindingImpl;
import com.ixnoria.databinding.ItemAgentSalaryBindingImpl;
import com.ixnoria.databinding.ItemContractBindingImpl;
import com.ixnoria.databinding.ItemDepositDataBindingImpl;
import com.ixnoria.databinding.ItemDishBindingImpl;
import com.ixnoria.databinding.ItemDriverListBindingImpl;
import com.ixnoria.databinding.ItemDriverListHeaderBindingImpl;
import com.ixnoria.databinding.ItemDriverRatingBindingImpl;
import com.ixnoria.databinding.ItemDriverStatsBindingImpl;
import com.ixnoria.databinding.ItemDriverStatsHeaderBindingImpl;
import com.ixnoria.databinding.ItemLeaderboardEntryBindingImpl;
import com.ixnoria.databinding.ItemMetaExtraBindingImpl;
import com.ixnoria.databinding.ItemOrderBindingImpl;
import com.ixnoria.databinding.ItemOrderHistoryBindingImpl;
import com.ixnoria.databinding.ItemOrderQueueBindingImpl;
import com.ixnoria.databinding.ItemOrderQueueHeaderBindingImpl;
import com.ixnoria.databinding.ItemOrderReportBindingImpl;
import com.ixnoria.databinding.ItemOrderReportHeaderBindingImpl;
import com.ixnoria.databinding.ItemRecentOrderBindingImpl;
import com.ixnoria.databinding.ItemRewardBindingImpl;
import com.ixnoria.databinding.ItemSecretAgentDriverBindingImpl;
import com.ixnoria.databinding.ItemSecretAgentReportBindingImpl;
import com.ixnoria.databinding.ItemTransactionsHistoryBindingImpl;
import com.ixnoria.databinding.LayoutDrawerHeaderBindingImpl;
import com.ixnoria.databinding.ToolbarBindingImpl;
import com.ixnoria.databinding.ToolbarNoShadowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The same layouts are listed in four places: the LAYOUT_ constants, INTERNAL_LAYOUT_ID_LOOKUP,
 * the switch in getDataBinder and InnerLayoutIdLookup. A layout missing from the lookup or from
 * the switch makes getDataBinder return null for it, even when getLayoutId still resolves its tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get yields 0 for a missing key and
   * getDataBinder reads 0 as "not one of these layouts". Each value must stay unique and positive
   * so the switch can tell the layouts apart.
   */
  private static final int LAYOUT_ACTIVITYAGENTBILLEDIT = 1;

  private static final int LAYOUT_ACTIVITYAGENTSALARY = 2;

  private static final int LAYOUT_ACTIVITYDEPOSIT = 3;

  private static final int LAYOUT_ACTIVITYLEADERBOARD = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYORDERDETAILS = 6;

  private static final int LAYOUT_ACTIVITYORDERSSUMMARY = 7;

  private static final int LAYOUT_ACTIVITYSCREENING = 8;

  private static final int LAYOUT_ACTIVITYSECRETAGENTDRIVERSMONITORING = 9;

  private static final int LAYOUT_ACTIVITYTRANSACTIONSSUMMARY = 10;

  private static final int LAYOUT_ITEMAGENTBILL = 11;

  private static final int LAYOUT_ITEMAGENTSALARY = 12;

  private static final int LAYOUT_ITEMCONTRACT = 13;

  private static final int LAYOUT_ITEMDEPOSITDATA = 14;

  private static final int LAYOUT_ITEMDISH = 15;

  private static final int LAYOUT_ITEMDRIVERLIST = 16;

  private static final int LAYOUT_ITEMDRIVERLISTHEADER = 17;

  private static final int LAYOUT_ITEMDRIVERRATING = 18;

  private static final int LAYOUT_ITEMDRIVERSTATS = 19;

  private static final int LAYOUT_ITEMDRIVERSTATSHEADER = 20;

  private static final int LAYOUT_ITEMLEADERBOARDENTRY = 21;

  private static final int LAYOUT_ITEMMETAEXTRA = 22;

  private static final int LAYOUT_ITEMORDER = 23;

  private static final int LAYOUT_ITEMORDERHISTORY = 24;

  private static final int LAYOUT_ITEMORDERQUEUE = 25;

  private static final int LAYOUT_ITEMORDERQUEUEHEADER = 26;

  private static final int LAYOUT_ITEMORDERREPORT = 27;

  private static final int LAYOUT_ITEMORDERREPORTHEADER = 28;

  private static final int LAYOUT_ITEMRECENTORDER = 29;

  private static final int LAYOUT_ITEMREWARD = 30;

  private static final int LAYOUT_ITEMSECRETAGENTDRIVER = 31;

  private static final int LAYOUT_ITEMSECRETAGENTREPORT = 32;

  private static final int LAYOUT_ITEMTRANSACTIONSHISTORY = 33;

  private static final int LAYOUT_LAYOUTDRAWERHEADER = 34;

  private static final int LAYOUT_TOOLBAR = 35;

  /**
   * Highest local id. INTERNAL_LAYOUT_ID_LOOKUP is sized for exactly this many entries, though a
   * SparseIntArray grows if more are put.
   */
  private static final int LAYOUT_TOOLBARNOSHADOW = 36;

  /**
   * Keyed by the R.layout resource id and valued by the local LAYOUT_ constant. The initial
   * capacity of 36 equals the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(36);

  static {
    // Filled in the static initializer, so the table is complete before any method of the class
    // can run. Each R.layout id appears once here; a repeated key would silently replace the
    // earlier mapping.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agent_bill_edit, LAYOUT_ACTIVITYAGENTBILLEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agent_salary, LAYOUT_ACTIVITYAGENTSALARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deposit, LAYOUT_ACTIVITYDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leaderboard, LAYOUT_ACTIVITYLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_orders_summary, LAYOUT_ACTIVITYORDERSSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_screening, LAYOUT_ACTIVITYSCREENING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secret_agent_drivers_monitoring, LAYOUT_ACTIVITYSECRETAGENTDRIVERSMONITORING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transactions_summary, LAYOUT_ACTIVITYTRANSACTIONSSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agent_bill, LAYOUT_ITEMAGENTBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agent_salary, LAYOUT_ITEMAGENTSALARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contract, LAYOUT_ITEMCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deposit_data, LAYOUT_ITEMDEPOSITDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dish, LAYOUT_ITEMDISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_list, LAYOUT_ITEMDRIVERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_list_header, LAYOUT_ITEMDRIVERLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_rating, LAYOUT_ITEMDRIVERRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_stats, LAYOUT_ITEMDRIVERSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driver_stats_header, LAYOUT_ITEMDRIVERSTATSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_leaderboard_entry, LAYOUT_ITEMLEADERBOARDENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_meta_extra, LAYOUT_ITEMMETAEXTRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_history, LAYOUT_ITEMORDERHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_queue, LAYOUT_ITEMORDERQUEUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_queue_header, LAYOUT_ITEMORDERQUEUEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_report, LAYOUT_ITEMORDERREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_report_header, LAYOUT_ITEMORDERREPORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_order, LAYOUT_ITEMRECENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward, LAYOUT_ITEMREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_secret_agent_driver, LAYOUT_ITEMSECRETAGENTDRIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_secret_agent_report, LAYOUT_ITEMSECRETAGENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transactions_history, LAYOUT_ITEMTRANSACTIONSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_drawer_header, LAYOUT_LAYOUTDRAWERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_no_shadow, LAYOUT_TOOLBARNOSHADOW);
  }

  /**
   * Builds the binding object for a single root view. For a layout id this table does not know, it
   * returns null. For a known id it either returns a new binding instance or throws, and never
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not put in the static block comes back as 0 from SparseIntArray.get,
    // and the method then falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids are known layouts. An id of 0 skips the tag check entirely, so an untagged
    // view passed with an unknown layout id returns null rather than throwing.
    if(localizedLayoutId > 0) {
      // The tag is read once and used for both the null check and the string comparison below.
      // equals is called on the string literal, so a tag of any non-String type fails to match and
      // reaches the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose view has no tag is a hard error, thrown as a plain RuntimeException
      // before the switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. There is no default branch; every value the
      // lookup can return has a case here, and a value without a case would fall out to return
      // null.
      switch(localizedLayoutId) {
        // Worked case: getDataBinder(c, v, R.layout.activity_agent_bill_edit) maps to local id 1
        // and lands here. A tag of "layout/activity_agent_bill_edit_0" yields a new
        // ActivityAgentBillEditBindingImpl for v, and any other tag throws.
        case  LAYOUT_ACTIVITYAGENTBILLEDIT: {
          if("layout/activity_agent_bill_edit_0".equals(tag)) {
            return new ActivityAgentBillEditBindingImpl(component, view);
          }
          // A wrong tag throws instead of returning null, so a known layout never silently goes
          // unbound. The message names the expected layout and the tag received, for example
          // "layout/item_order_0" passed with the activity_agent_bill_edit id.
          throw new IllegalArgumentException("The tag for activity_agent_bill_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAGENTSALARY: {
          if("layout/activity_agent_salary_0".equals(tag)) {
            return new ActivityAgentSalaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agent_salary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEPOSIT: {
          if("layout/activity_deposit_0".equals(tag)) {
            return new ActivityDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADERBOARD: {
          if("layout/activity_leaderboard_0".equals(tag)) {
            return new ActivityLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSSUMMARY: {
          if("layout/activity_orders_summary_0".equals(tag)) {
            return new ActivityOrdersSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orders_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCREENING: {
          if("layout/activity_screening_0".equals(tag)) {
            return new ActivityScreeningBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screening is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECRETAGENTDRIVERSMONITORING: {
          if("layout/activity_secret_agent_drivers_monitoring_0".equals(tag)) {
            return new ActivitySecretAgentDriversMonitoringBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secret_agent_drivers_monitoring is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONSSUMMARY: {
          if("layout/activity_transactions_summary_0".equals(tag)) {
            return new ActivityTransactionsSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transactions_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENTBILL: {
          if("layout/item_agent_bill_0".equals(tag)) {
            return new ItemAgentBillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agent_bill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENTSALARY: {
          if("layout/item_agent_salary_0".equals(tag)) {
            return new ItemAgentSalaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agent_salary is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACT: {
          if("layout/item_contract_0".equals(tag)) {
            return new ItemContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPOSITDATA: {
          if("layout/item_deposit_data_0".equals(tag)) {
            return new ItemDepositDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deposit_data is invalid. Received: " + tag);
        }
        // Local id 15 comes from R.layout.item_dish. String.equals is exact and case-sensitive, so
        // "layout/item_dish_1" and "Layout/item_dish_0" both throw.
        case  LAYOUT_ITEMDISH: {
          if("layout/item_dish_0".equals(tag)) {
            return new ItemDishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dish is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERLIST: {
          if("layout/item_driver_list_0".equals(tag)) {
            return new ItemDriverListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERLISTHEADER: {
          if("layout/item_driver_list_header_0".equals(tag)) {
            return new ItemDriverListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERRATING: {
          if("layout/item_driver_rating_0".equals(tag)) {
            return new ItemDriverRatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERSTATS: {
          if("layout/item_driver_stats_0".equals(tag)) {
            return new ItemDriverStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRIVERSTATSHEADER: {
          if("layout/item_driver_stats_header_0".equals(tag)) {
            return new ItemDriverStatsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_driver_stats_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEADERBOARDENTRY: {
          if("layout/item_leaderboard_entry_0".equals(tag)) {
            return new ItemLeaderboardEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leaderboard_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMETAEXTRA: {
          if("layout/item_meta_extra_0".equals(tag)) {
            return new ItemMetaExtraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_meta_extra is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERHISTORY: {
          if("layout/item_order_history_0".equals(tag)) {
            return new ItemOrderHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERQUEUE: {
          if("layout/item_order_queue_0".equals(tag)) {
            return new ItemOrderQueueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_queue is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERQUEUEHEADER: {
          if("layout/item_order_queue_header_0".equals(tag)) {
            return new ItemOrderQueueHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_queue_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERREPORT: {
          if("layout/item_order_report_0".equals(tag)) {
            return new ItemOrderReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERREPORTHEADER: {
          if("layout/item_order_report_header_0".equals(tag)) {
            return new ItemOrderReportHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_report_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECENTORDER: {
          if("layout/item_recent_order_0".equals(tag)) {
            return new ItemRecentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recent_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARD: {
          if("layout/item_reward_0".equals(tag)) {
            return new ItemRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECRETAGENTDRIVER: {
          if("layout/item_secret_agent_driver_0".equals(tag)) {
            return new ItemSecretAgentDriverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_secret_agent_driver is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSECRETAGENTREPORT: {
          if("layout/item_secret_agent_report_0".equals(tag)) {
            return new ItemSecretAgentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_secret_agent_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSACTIONSHISTORY: {
          if("layout/item_transactions_history_0".equals(tag)) {
            return new ItemTransactionsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transactions_history is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAWERHEADER: {
          if("layout/layout_drawer_header_0".equals(tag)) {
            return new LayoutDrawerHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drawer_header is invalid. Received: " + tag);
        }
        // toolbar and toolbar_no_shadow are separate layouts with separate tags. A view tagged
        // "layout/toolbar_no_shadow_0" that is passed with R.layout.toolbar throws here instead of
        // binding.
        case  LAYOUT_TOOLBAR: {
          if("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARNOSHADOW: {
          if("layout/toolbar_no_shadow_0".equals(tag)) {
            return new ToolbarNoShadowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_no_shadow is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // above either returns or throws.
    return null;
  }

  /**
   * Overload that takes an array of root views rather than a single view. For a known layout, only
   * the first view's tag is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an unknown layout id gives 0 and skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, only the first view's tag is tested, and only for null. No case here
      // builds a binding, so every input that does not throw ends at return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag string such as "layout/item_reward_0"
   * into R.layout.item_reward through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. Here 0 is the "no such layout" result,
    // matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP gives for a miss.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for any tag that is not listed, including one with a different
    // suffix. The Integer is unboxed only after that null check, which keeps a missing key from
    // causing a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a small integer into the property name registered for it in InnerBrLookup; for example,
   * 9 gives "editMode". Any id outside 0 to 22 returns null, since SparseArray.get yields null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the one other mapper this one depends on: the base adapters DataBinderMapperImpl from
   * the androidx data binding library. A fresh list and a fresh mapper instance are created on
   * each call, so no state is shared between callers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. Its table is built by its static initializer the first time sKeys is read, which
   * is the first convertBrIdToString call, not when DataBinderMapperImpl itself initializes.
   */
  private static class InnerBrLookup {
    /**
     * The key is the integer id and the value is the property name. The 23 entries cover ids 0 to
     * 22 with no gaps, so the capacity matches exactly.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // The names follow alphabetical order by id, with "_all" first at 0, since "_" sorts before
      // lowercase letters.
      sKeys.put(0, "_all");
      sKeys.put(1, "best");
      sKeys.put(2, "bill");
      sKeys.put(3, "checked");
      sKeys.put(4, "contract");
      sKeys.put(5, "currency");
      sKeys.put(6, "data");
      sKeys.put(7, "dish");
      sKeys.put(8, "driver");
      sKeys.put(9, "editMode");
      sKeys.put(10, "extra");
      sKeys.put(11, "first");
      sKeys.put(12, "item");
      sKeys.put(13, "order");
      sKeys.put(14, "orders");
      sKeys.put(15, "rank");
      sKeys.put(16, "rating");
      sKeys.put(17, "report");
      sKeys.put(18, "reward");
      sKeys.put(19, "salary");
      sKeys.put(20, "singleDriver");
      sKeys.put(21, "summary");
      sKeys.put(22, "transaction");
    }
  }

  /**
   * Holder for the tag-to-layout map, built on the first getLayoutId call that gets past the null
   * check. It lists the same 36 layouts as INTERNAL_LAYOUT_ID_LOOKUP, keyed by the exact tag
   * strings that the switch in getDataBinder compares.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 36 is the entry count, not a limit; the HashMap resizes if more entries are
     * put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(36);

    static {
      // Each key is "layout/" plus the layout name plus "_0", the same string getDataBinder
      // expects for that layout. For example, "layout/activity_main_0" maps to
      // R.layout.activity_main, whose local id in getDataBinder is 5.
      sKeys.put("layout/activity_agent_bill_edit_0", R.layout.activity_agent_bill_edit);
      sKeys.put("layout/activity_agent_salary_0", R.layout.activity_agent_salary);
      sKeys.put("layout/activity_deposit_0", R.layout.activity_deposit);
      sKeys.put("layout/activity_leaderboard_0", R.layout.activity_leaderboard);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_order_details_0", R.layout.activity_order_details);
      sKeys.put("layout/activity_orders_summary_0", R.layout.activity_orders_summary);
      sKeys.put("layout/activity_screening_0", R.layout.activity_screening);
      sKeys.put("layout/activity_secret_agent_drivers_monitoring_0", R.layout.activity_secret_agent_drivers_monitoring);
      sKeys.put("layout/activity_transactions_summary_0", R.layout.activity_transactions_summary);
      sKeys.put("layout/item_agent_bill_0", R.layout.item_agent_bill);
      sKeys.put("layout/item_agent_salary_0", R.layout.item_agent_salary);
      sKeys.put("layout/item_contract_0", R.layout.item_contract);
      sKeys.put("layout/item_deposit_data_0", R.layout.item_deposit_data);
      sKeys.put("layout/item_dish_0", R.layout.item_dish);
      sKeys.put("layout/item_driver_list_0", R.layout.item_driver_list);
      sKeys.put("layout/item_driver_list_header_0", R.layout.item_driver_list_header);
      sKeys.put("layout/item_driver_rating_0", R.layout.item_driver_rating);
      sKeys.put("layout/item_driver_stats_0", R.layout.item_driver_stats);
      sKeys.put("layout/item_driver_stats_header_0", R.layout.item_driver_stats_header);
      sKeys.put("layout/item_leaderboard_entry_0", R.layout.item_leaderboard_entry);
      sKeys.put("layout/item_meta_extra_0", R.layout.item_meta_extra);
      sKeys.put("layout/item_order_0", R.layout.item_order);
      sKeys.put("layout/item_order_history_0", R.layout.item_order_history);
      sKeys.put("layout/item_order_queue_0", R.layout.item_order_queue);
      sKeys.put("layout/item_order_queue_header_0", R.layout.item_order_queue_header);
      sKeys.put("layout/item_order_report_0", R.layout.item_order_report);
      sKeys.put("layout/item_order_report_header_0", R.layout.item_order_report_header);
      sKeys.put("layout/item_recent_order_0", R.layout.item_recent_order);
      sKeys.put("layout/item_reward_0", R.layout.item_reward);
      sKeys.put("layout/item_secret_agent_driver_0", R.layout.item_secret_agent_driver);
      sKeys.put("layout/item_secret_agent_report_0", R.layout.item_secret_agent_report);
      sKeys.put("layout/item_transactions_history_0", R.layout.item_transactions_history);
      sKeys.put("layout/layout_drawer_header_0", R.layout.layout_drawer_header);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      // Last entry. Its key must stay identical to the tag tested in the LAYOUT_TOOLBARNOSHADOW
      // case, or getLayoutId and getDataBinder would disagree about this layout.
      sKeys.put("layout/toolbar_no_shadow_0", R.layout.toolbar_no_shadow);
    }
  }
}
