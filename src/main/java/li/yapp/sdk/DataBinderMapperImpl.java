/*
 * Maps each of the app's layouts to the constructor of its binding, and checks that an inflated
 * root view carries the tag expected for that layout. The static block fills two tables through
 * put, one keyed by layout id and one by tag string, so both stay in step. getDataBinder looks up
 * the constructor, checks the view's tag against the tag table, then builds the binding.
 * getLayoutId and convertBrIdToString answer the reverse lookups, and collectDependencies adds the
 * library's base-adapter mapper.
 */
package li.yapp.sdk;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiFunction;

import li.yapp.sdk.databinding.ActivityBookReaderBindingImpl;
import li.yapp.sdk.databinding.ContentTabBarBindingImpl;
import li.yapp.sdk.databinding.FragmentRootBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardPortraitBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBindingImpl;
import li.yapp.sdk.databinding.FragmentPointCardLandscapeBarcodeBindingImpl;
import li.yapp.sdk.databinding.CellPointCardBindingImpl;
import li.yapp.sdk.databinding.CellPointCardBackgroundImageBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputTextComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2TextComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2ImageComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputSelectComponentBindingImpl;
import li.yapp.sdk.databinding.ItemForm2InputGroupComponentBindingImpl;

/**
 * The app's binder mapper: each layout with a binding, found by the tag on its root view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout id to binding constructor; a missing entry means the layout is not handled here.
   */
  private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDERS = new SparseArray<>();

  /**
   * Root-view tag to layout id, used both to check tags and by getLayoutId.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();

  /**
   * Indexed by BR id, so its order must match the BR constants 0 to 4.
   */
  private static final String[] BR_KEYS = {"_all", "backgroundAppearance", "componentInfo", "item", "viewModel"};

  static {
    put(R.layout.activity_book_reader, "activity_book_reader", ActivityBookReaderBindingImpl::new);
    put(R.layout.content_tab_bar, "content_tab_bar", ContentTabBarBindingImpl::new);
    put(R.layout.fragment_root, "fragment_root", FragmentRootBindingImpl::new);
    put(R.layout.item_form2_input_text_component, "item_form2_input_text_component", ItemForm2InputTextComponentBindingImpl::new);
    put(R.layout.item_form2_text_component, "item_form2_text_component", ItemForm2TextComponentBindingImpl::new);
    put(R.layout.item_form2_image_component, "item_form2_image_component", ItemForm2ImageComponentBindingImpl::new);
    put(R.layout.item_form2_input_select_component, "item_form2_input_select_component", ItemForm2InputSelectComponentBindingImpl::new);
    put(R.layout.item_form2_input_group_component, "item_form2_input_group_component", ItemForm2InputGroupComponentBindingImpl::new);
    put(R.layout.fragment_point_card, "fragment_point_card", FragmentPointCardBindingImpl::new);
    put(R.layout.fragment_point_card_portrait, "fragment_point_card_portrait", FragmentPointCardPortraitBindingImpl::new);
    put(R.layout.fragment_point_card_landscape, "fragment_point_card_landscape", FragmentPointCardLandscapeBindingImpl::new);
    put(R.layout.fragment_point_card_landscape_barcode, "fragment_point_card_landscape_barcode", FragmentPointCardLandscapeBarcodeBindingImpl::new);
    put(R.layout.cell_point_card, "cell_point_card", CellPointCardBindingImpl::new);
    put(R.layout.cell_point_card_background_image, "cell_point_card_background_image", CellPointCardBackgroundImageBindingImpl::new);
  }

  /**
   * Writes both tables for one layout; the tag is built as layout/, then the name, then _0, so
   * fragment_root gets the tag layout/fragment_root_0.
   */
  private static void put(int layoutId, String name, BiFunction<DataBindingComponent, View, ViewDataBinding> binder) {
    BINDERS.put(layoutId, binder);
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    BiFunction<DataBindingComponent, View, ViewDataBinding> binder = BINDERS.get(layoutId);
    // A null here tells the caller the layout id belongs to no binding in this mapper.
    if (binder == null) {
      return null;
    }
    Object tag = view.getTag();
    // Comparing with equals rather than == checks the boxed ids by value; a tag that is null, not
    // a String, or mapped to another layout fails and throws.
    if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    return binder.apply(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: no layout in this mapper is bound from an array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    // Unknown or null tags give 0, so getLayoutId(null) returns 0.
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Out-of-range ids give null; convertBrIdToString(3) returns item and 5 returns null.
    return localId >= 0 && localId < BR_KEYS.length ? BR_KEYS[localId] : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
