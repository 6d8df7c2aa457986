/*
 * Maps this module's 43 Android layout resource ids and root-view tags to the binding classes used
 * to bind them, and maps binding-variable ids to their names. A lookup starts in getDataBinder
 * with a layout id: the static layoutIndices table turns that id into a dense index from 1 to 43,
 * the switch picks the binding class for that index, and the root view's tag must equal the
 * expected "layout/<name>_0" string or an exception is thrown. getLayoutId goes the other way,
 * from such a tag string back to the resource id, through InnerLayoutIdLookup, while
 * convertBrIdToString reads names from InnerBrLookup. collectDependencies lists the mappers of
 * five other modules to be consulted alongside this one. Every table is filled once in a static
 * initializer, and the methods only read it afterwards.
 */
package com.garrilix.answer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.databinding.DialogAnswerHomeSignInBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerQySignInBindingImpl;
import com.garrilix.answer.databinding.DialogAnswerResultBindingImpl;
import com.garrilix.answer.databinding.DialogChallengeWithdrawBindingImpl;
import com.garrilix.answer.databinding.DialogEnergyOverBindingImpl;
import com.garrilix.answer.databinding.DialogFillReceiverInfoBindingImpl;
import com.garrilix.answer.databinding.DialogFinalPassFailBindingImpl;
import com.garrilix.answer.databinding.DialogGameTaskBindingImpl;
import com.garrilix.answer.databinding.DialogLimitedTimeActivityBindingImpl;
import com.garrilix.answer.databinding.DialogMakePaymentBindingImpl;
import com.garrilix.answer.databinding.DialogNewTxTaskBindingImpl;
import com.garrilix.answer.databinding.DialogNineLotteryResultBindingImpl;
import com.garrilix.answer.databinding.DialogPassSecurityVerificationBindingImpl;
import com.garrilix.answer.databinding.DialogPassSelectWithdrawWayBindingImpl;
import com.garrilix.answer.databinding.DialogPassWithdrawCashTaskBindingImpl;
import com.garrilix.answer.databinding.DialogRankBindingImpl;
import com.garrilix.answer.databinding.DialogSecurityVerificationBindingImpl;
import com.garrilix.answer.databinding.DialogSelectWithdrawWayBindingImpl;
import com.garrilix.answer.databinding.DialogSetupBindingImpl;
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawAccountBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawSelectPayTypeBindingImpl;
import com.garrilix.answer.databinding.DialogWithdrawSuccessBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerIdiomThousandBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerLotteryBindingImpl;
import com.garrilix.answer.databinding.FragmentAnswerQyBindingImpl;
import com.garrilix.answer.databinding.FragmentNineLotteryBindingImpl;
import com.garrilix.answer.databinding.FragmentUserWalletBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerHomeBindingImpl;
import com.garrilix.answer.databinding.FramentAnswerWinHomeBindingImpl;
import com.garrilix.answer.databinding.ItemAnswerHomeSignInBindingImpl;
import com.garrilix.answer.databinding.ItemAnswerQySignInBindingImpl;
import com.garrilix.answer.databinding.ItemGameTaskBindingImpl;
import com.garrilix.answer.databinding.ItemNineLotteryGridBindingImpl;
import com.garrilix.answer.databinding.ItemPassWithdrawBindingImpl;
import com.garrilix.answer.databinding.ItemRankBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoBindingImpl;
import com.garrilix.answer.databinding.ItemRollingInfoDialogBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawInfoBindingImpl;
import com.garrilix.answer.databinding.ItemWithdrawTaskBindingImpl;
import com.garrilix.answer.databinding.ViewBottomProgressBarBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarAnswerBindingImpl;
import com.garrilix.answer.databinding.ViewHomeTopBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The query methods answer only for layouts listed in layoutIndices; for any other layout id or
 * tag they return null or 0, which are their "not one of mine" results.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the case numbers 1 to 43 used by the switch in
   * getDataBinder. SparseIntArray.get returns 0 for a missing key, and no value stored here is 0,
   * so 0 reliably means the id is not one of this module's layouts. The capacity of 43 equals the
   * number of puts, so filling never grows the array.
   */
  private static final SparseIntArray layoutIndices = new SparseIntArray(43);

  static {
    // The numbering follows the layout names in alphabetical order, and the nth name gets case n;
    // for example, dialog_rank is 16 and must be handled by case 16 with tag
    // "layout/dialog_rank_0". A new layout needs a put here, a case with the same number and
    // matching tag literal, and a key in InnerLayoutIdLookup, all kept in agreement.
    layoutIndices.put(R.layout.dialog_answer_home_sign_in, 1);
    layoutIndices.put(R.layout.dialog_answer_qy_sign_in, 2);
    layoutIndices.put(R.layout.dialog_answer_result, 3);
    layoutIndices.put(R.layout.dialog_challenge_withdraw, 4);
    layoutIndices.put(R.layout.dialog_energy_over, 5);
    layoutIndices.put(R.layout.dialog_fill_receiver_info, 6);
    layoutIndices.put(R.layout.dialog_final_pass_fail, 7);
    layoutIndices.put(R.layout.dialog_game_task, 8);
    layoutIndices.put(R.layout.dialog_limited_time_activity, 9);
    layoutIndices.put(R.layout.dialog_make_payment, 10);
    layoutIndices.put(R.layout.dialog_new_tx_task, 11);
    layoutIndices.put(R.layout.dialog_nine_lottery_result, 12);
    layoutIndices.put(R.layout.dialog_pass_security_verification, 13);
    layoutIndices.put(R.layout.dialog_pass_select_withdraw_way, 14);
    layoutIndices.put(R.layout.dialog_pass_withdraw_cash_task, 15);
    layoutIndices.put(R.layout.dialog_rank, 16);
    layoutIndices.put(R.layout.dialog_security_verification, 17);
    layoutIndices.put(R.layout.dialog_select_withdraw_way, 18);
    layoutIndices.put(R.layout.dialog_setup, 19);
    layoutIndices.put(R.layout.dialog_task_withdraw_success, 20);
    layoutIndices.put(R.layout.dialog_withdraw_account, 21);
    layoutIndices.put(R.layout.dialog_withdraw_select_pay_type, 22);
    layoutIndices.put(R.layout.dialog_withdraw_success, 23);
    layoutIndices.put(R.layout.fragment_answer_idiom_thousand, 24);
    layoutIndices.put(R.layout.fragment_answer_lottery, 25);
    layoutIndices.put(R.layout.fragment_answer_qy, 26);
    layoutIndices.put(R.layout.fragment_nine_lottery, 27);
    layoutIndices.put(R.layout.fragment_user_wallet, 28);
    layoutIndices.put(R.layout.frament_answer_home, 29);
    layoutIndices.put(R.layout.frament_answer_win_home, 30);
    layoutIndices.put(R.layout.item_answer_home_sign_in, 31);
    layoutIndices.put(R.layout.item_answer_qy_sign_in, 32);
    layoutIndices.put(R.layout.item_game_task, 33);
    layoutIndices.put(R.layout.item_nine_lottery_grid, 34);
    layoutIndices.put(R.layout.item_pass_withdraw, 35);
    layoutIndices.put(R.layout.item_rank, 36);
    layoutIndices.put(R.layout.item_rolling_info, 37);
    layoutIndices.put(R.layout.item_rolling_info_dialog, 38);
    layoutIndices.put(R.layout.item_withdraw_info, 39);
    layoutIndices.put(R.layout.item_withdraw_task, 40);
    layoutIndices.put(R.layout.view_bottom_progress_bar, 41);
    layoutIndices.put(R.layout.view_home_top_bar, 42);
    // The last index, 43, is the capacity given to the array above and the highest case label in
    // getDataBinder.
    layoutIndices.put(R.layout.view_home_top_bar_answer, 43);
  }

  /**
   * Returns a fresh list on every call, holding a new mapper instance for each of five other
   * modules in a fixed order, so that layouts and variable ids this class does not know can be
   * looked up through those mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated as a single root view. Example trace: layoutId
   * R.layout.dialog_rank becomes index 16, and the tag "layout/dialog_rank_0" matches case 16, so
   * a DialogRankBindingImpl is returned. The same layout with any other tag throws
   * IllegalArgumentException. A layout id not in the table returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0 here, which skips the whole block and reaches the null
    // return.
    int localizedLayoutId = layoutIndices.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong to this module, so views of other
      // modules' layouts never reach the tag checks.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding, so it fails with
      // a RuntimeException instead of returning null, which this method uses to mean that the
      // layout is not one of its own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 43 stored in layoutIndices has a case, and each case either returns
      // or throws. Control therefore never falls out of the switch for a known layout, and only
      // unknown ids reach the final return.
      switch(localizedLayoutId) {
        // Every case follows the same pattern. The string literal calls equals on the tag, so a
        // tag that is not a String simply fails the comparison instead of causing a cast error. On
        // a match, the binding is constructed from the component and the view. On a mismatch, an
        // IllegalArgumentException names the layout and includes the received tag; for example,
        // "layout/dialog_answer_home_sign_in_1" would be rejected here.
        case  1: {
          if ("layout/dialog_answer_home_sign_in_0".equals(tag)) {
            return new DialogAnswerHomeSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_home_sign_in is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_answer_qy_sign_in_0".equals(tag)) {
            return new DialogAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_answer_result_0".equals(tag)) {
            return new DialogAnswerResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_answer_result is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_challenge_withdraw_0".equals(tag)) {
            return new DialogChallengeWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_challenge_withdraw is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/dialog_energy_over_0".equals(tag)) {
            return new DialogEnergyOverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_energy_over is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_fill_receiver_info_0".equals(tag)) {
            return new DialogFillReceiverInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fill_receiver_info is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/dialog_final_pass_fail_0".equals(tag)) {
            return new DialogFinalPassFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_final_pass_fail is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/dialog_game_task_0".equals(tag)) {
            return new DialogGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_task is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/dialog_limited_time_activity_0".equals(tag)) {
            return new DialogLimitedTimeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_time_activity is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/dialog_make_payment_0".equals(tag)) {
            return new DialogMakePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_make_payment is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/dialog_new_tx_task_0".equals(tag)) {
            return new DialogNewTxTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_tx_task is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_nine_lottery_result_0".equals(tag)) {
            return new DialogNineLotteryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lottery_result is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_pass_security_verification_0".equals(tag)) {
            return new DialogPassSecurityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_security_verification is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_pass_select_withdraw_way_0".equals(tag)) {
            return new DialogPassSelectWithdrawWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_select_withdraw_way is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_pass_withdraw_cash_task_0".equals(tag)) {
            return new DialogPassWithdrawCashTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pass_withdraw_cash_task is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_rank_0".equals(tag)) {
            return new DialogRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_rank is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_security_verification_0".equals(tag)) {
            return new DialogSecurityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_security_verification is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_select_withdraw_way_0".equals(tag)) {
            return new DialogSelectWithdrawWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_withdraw_way is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_setup_0".equals(tag)) {
            return new DialogSetupBindingImpl(component, view);
          }
          // Tags are compared for exact equality, so "layout/dialog_setup_0" is the only accepted
          // value; any other suffix or case is rejected.
          throw new IllegalArgumentException("The tag for dialog_setup is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_task_withdraw_success_0".equals(tag)) {
            return new DialogTaskWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_withdraw_success is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_withdraw_account_0".equals(tag)) {
            return new DialogWithdrawAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_account is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_withdraw_select_pay_type_0".equals(tag)) {
            return new DialogWithdrawSelectPayTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_select_pay_type is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dialog_withdraw_success_0".equals(tag)) {
            return new DialogWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_answer_idiom_thousand_0".equals(tag)) {
            return new FragmentAnswerIdiomThousandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_idiom_thousand is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_answer_lottery_0".equals(tag)) {
            return new FragmentAnswerLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_lottery is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_answer_qy_0".equals(tag)) {
            return new FragmentAnswerQyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_answer_qy is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_user_wallet_0".equals(tag)) {
            return new FragmentUserWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_wallet is invalid. Received: " + tag);
        }
        // The literal keeps exactly the spelling of R.layout.frament_answer_home and of its key in
        // InnerLayoutIdLookup; changing one without the others breaks either this match or the
        // reverse lookup.
        case  29: {
          if ("layout/frament_answer_home_0".equals(tag)) {
            return new FramentAnswerHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_home is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/frament_answer_win_home_0".equals(tag)) {
            return new FramentAnswerWinHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frament_answer_win_home is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_answer_home_sign_in_0".equals(tag)) {
            return new ItemAnswerHomeSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_home_sign_in is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/item_answer_qy_sign_in_0".equals(tag)) {
            return new ItemAnswerQySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_answer_qy_sign_in is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/item_game_task_0".equals(tag)) {
            return new ItemGameTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_task is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/item_nine_lottery_grid_0".equals(tag)) {
            return new ItemNineLotteryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/item_pass_withdraw_0".equals(tag)) {
            return new ItemPassWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pass_withdraw is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/item_rank_0".equals(tag)) {
            return new ItemRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rank is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/item_rolling_info_0".equals(tag)) {
            return new ItemRollingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_rolling_info_dialog_0".equals(tag)) {
            return new ItemRollingInfoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rolling_info_dialog is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_withdraw_info_0".equals(tag)) {
            return new ItemWithdrawInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_info is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_withdraw_task_0".equals(tag)) {
            return new ItemWithdrawTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_task is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/view_bottom_progress_bar_0".equals(tag)) {
            return new ViewBottomProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bottom_progress_bar is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/view_home_top_bar_0".equals(tag)) {
            return new ViewHomeTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_bar is invalid. Received: " + tag);
        }
        // Case 43 is the highest index; another layout would take 44 both here and in
        // layoutIndices.
        case  43: {
          if ("layout/view_home_top_bar_answer_0".equals(tag)) {
            return new ViewHomeTopBarAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_bar_answer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds lookup gave 0, meaning the layout is not in this module's table.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a root tag string into a layout resource
   * id. For example, "layout/dialog_rank_0" gives R.layout.dialog_rank, while "layout/dialog_rank"
   * without the suffix is not a key and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0, the same "unknown" value as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, because unboxing a null result for an
    // unknown tag would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an id without an entry, so only ids 0 to 19 have names. For
   * example, 18 gives "vm" and 20 gives null.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    String tmpVal = InnerBrLookup.sKeys.get(localizedId);
    return tmpVal;
  }

  /**
   * Variant for a layout inflated into several root views. It returns null when there are no
   * views, when the layout is not in layoutIndices, or when the first view has a tag. It throws
   * only for a known layout whose first view has no tag, and it never constructs a binding itself.
   * For example, two views for R.layout.item_rank with a tag on views[0] give null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check to see if the root contains tags first.
    if (views == null || views.length == 0 || layoutIndices.get(layoutId) <= 0 || views[0].getTag() != null) {
      // The checks run left to right, so views[0] is read only after null and empty arrays have
      // been ruled out.
      return null;
    } else {
      // Reached only for a known layout whose first view has no tag; the message is the same one
      // the single-view method uses.
      throw new RuntimeException("view must have a tag");
    }
  }

  /**
   * Because this is a nested holder class, its table is built when sKeys is first accessed, that
   * is, on the first convertBrIdToString call, and not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Ids run from 0 to 19 with no gaps, and the capacity of 20 equals the number of entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // The names are stored in ascending character order, with "_" sorting before the lowercase
      // letters, and each id maps to exactly one name.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "emptyMsgColor");
      sKeys.put(5, "emptyMsgSize");
      sKeys.put(6, "emptySpacingImgToText");
      sKeys.put(7, "errorDes");
      sKeys.put(8, "errorDescription");
      sKeys.put(9, "index");
      sKeys.put(10, "isOpen");
      sKeys.put(11, "isTransparent");
      sKeys.put(12, "item");
      sKeys.put(13, "mIsTransparent");
      sKeys.put(14, "mSeeVideo");
      sKeys.put(15, "resource");
      sKeys.put(16, "type");
      sKeys.put(17, "userRankBean");
      sKeys.put(18, "vm");
      sKeys.put(19, "withdrawWay");
    }
  }

  /**
   * Maps each root tag string back to its layout resource id. The keys are exactly the tag
   * literals checked in getDataBinder, so a tag accepted there maps back to the same layout id
   * here. Like InnerBrLookup, it is filled only when getLayoutId first touches sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor of 0.75, a requested capacity of 43 gives a 64-slot table with
     * a resize threshold of 48, so the 43 puts below cause no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Every key has the form "layout/" plus the resource name plus "_0", the same format as the
      // literals in the switch, and each maps to the R.layout id of the same name.
      sKeys.put("layout/dialog_answer_home_sign_in_0", R.layout.dialog_answer_home_sign_in);
      sKeys.put("layout/dialog_answer_qy_sign_in_0", R.layout.dialog_answer_qy_sign_in);
      sKeys.put("layout/dialog_answer_result_0", R.layout.dialog_answer_result);
      sKeys.put("layout/dialog_challenge_withdraw_0", R.layout.dialog_challenge_withdraw);
      sKeys.put("layout/dialog_energy_over_0", R.layout.dialog_energy_over);
      sKeys.put("layout/dialog_fill_receiver_info_0", R.layout.dialog_fill_receiver_info);
      sKeys.put("layout/dialog_final_pass_fail_0", R.layout.dialog_final_pass_fail);
      sKeys.put("layout/dialog_game_task_0", R.layout.dialog_game_task);
      sKeys.put("layout/dialog_limited_time_activity_0", R.layout.dialog_limited_time_activity);
      sKeys.put("layout/dialog_make_payment_0", R.layout.dialog_make_payment);
      sKeys.put("layout/dialog_new_tx_task_0", R.layout.dialog_new_tx_task);
      sKeys.put("layout/dialog_nine_lottery_result_0", R.layout.dialog_nine_lottery_result);
      sKeys.put("layout/dialog_pass_security_verification_0", R.layout.dialog_pass_security_verification);
      sKeys.put("layout/dialog_pass_select_withdraw_way_0", R.layout.dialog_pass_select_withdraw_way);
      sKeys.put("layout/dialog_pass_withdraw_cash_task_0", R.layout.dialog_pass_withdraw_cash_task);
      sKeys.put("layout/dialog_rank_0", R.layout.dialog_rank);
      sKeys.put("layout/dialog_security_verification_0", R.layout.dialog_security_verification);
      sKeys.put("layout/dialog_select_withdraw_way_0", R.layout.dialog_select_withdraw_way);
      sKeys.put("layout/dialog_setup_0", R.layout.dialog_setup);
      sKeys.put("layout/dialog_task_withdraw_success_0", R.layout.dialog_task_withdraw_success);
      sKeys.put("layout/dialog_withdraw_account_0", R.layout.dialog_withdraw_account);
      sKeys.put("layout/dialog_withdraw_select_pay_type_0", R.layout.dialog_withdraw_select_pay_type);
      sKeys.put("layout/dialog_withdraw_success_0", R.layout.dialog_withdraw_success);
      sKeys.put("layout/fragment_answer_idiom_thousand_0", R.layout.fragment_answer_idiom_thousand);
      sKeys.put("layout/fragment_answer_lottery_0", R.layout.fragment_answer_lottery);
      sKeys.put("layout/fragment_answer_qy_0", R.layout.fragment_answer_qy);
      sKeys.put("layout/fragment_nine_lottery_0", R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_user_wallet_0", R.layout.fragment_user_wallet);
      sKeys.put("layout/frament_answer_home_0", R.layout.frament_answer_home);
      sKeys.put("layout/frament_answer_win_home_0", R.layout.frament_answer_win_home);
      sKeys.put("layout/item_answer_home_sign_in_0", R.layout.item_answer_home_sign_in);
      sKeys.put("layout/item_answer_qy_sign_in_0", R.layout.item_answer_qy_sign_in);
      sKeys.put("layout/item_game_task_0", R.layout.item_game_task);
      sKeys.put("layout/item_nine_lottery_grid_0", R.layout.item_nine_lottery_grid);
      sKeys.put("layout/item_pass_withdraw_0", R.layout.item_pass_withdraw);
      sKeys.put("layout/item_rank_0", R.layout.item_rank);
      sKeys.put("layout/item_rolling_info_0", R.layout.item_rolling_info);
      sKeys.put("layout/item_rolling_info_dialog_0", R.layout.item_rolling_info_dialog);
      sKeys.put("layout/item_withdraw_info_0", R.layout.item_withdraw_info);
      sKeys.put("layout/item_withdraw_task_0", R.layout.item_withdraw_task);
      sKeys.put("layout/view_bottom_progress_bar_0", R.layout.view_bottom_progress_bar);
      sKeys.put("layout/view_home_top_bar_0", R.layout.view_home_top_bar);
      // The last key corresponds to index 43 in layoutIndices, so the two tables list the same 43
      // layouts.
      sKeys.put("layout/view_home_top_bar_answer_0", R.layout.view_home_top_bar_answer);
    }
  }
}
