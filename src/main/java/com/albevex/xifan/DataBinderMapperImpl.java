/*
 * Turns an inflated root view into its typed binding object, and converts between layout resource
 * ids, root-view tag strings and BR ids. A layout resource id is first reduced to a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, which checks the root
 * view's tag before building the matching binding class. getLayoutId runs the other way, from a
 * tag string back to a resource id, through InnerLayoutIdLookup, while convertBrIdToString reads
 * InnerBrLookup. All tables are static, filled once in static initializers and only read
 * afterwards, so the mapper keeps no per-instance state.
 */
package com.albevex.xifan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albevex.xifan.databinding.ActivityAboutUsBindingImpl;
import com.albevex.xifan.databinding.ActivityCollectionRankingBindingImpl;
import com.albevex.xifan.databinding.ActivityComicDetailBindingImpl;
import com.albevex.xifan.databinding.ActivityContactBindingImpl;
import com.albevex.xifan.databinding.ActivityMainBindingImpl;
import com.albevex.xifan.databinding.ActivityReaderBindingImpl;
import com.albevex.xifan.databinding.ActivitySplashBindingImpl;
import com.albevex.xifan.databinding.ActivityUpgradeBindingImpl;
import com.albevex.xifan.databinding.ActivityWebviewBindingImpl;
import com.albevex.xifan.databinding.DialogReaderChaptersBindingImpl;
import com.albevex.xifan.databinding.FragmentClassBindingImpl;
import com.albevex.xifan.databinding.FragmentComicCollectionBindingImpl;
import com.albevex.xifan.databinding.FragmentDictBindingImpl;
import com.albevex.xifan.databinding.FragmentDictCollectionBindingImpl;
import com.albevex.xifan.databinding.FragmentHomeTabBindingImpl;
import com.albevex.xifan.databinding.FragmentHomepageBindingImpl;
import com.albevex.xifan.databinding.FragmentMineBindingImpl;
import com.albevex.xifan.databinding.FragmentRatioBindingImpl;
import com.albevex.xifan.databinding.FragmentTabContentBindingImpl;
import com.albevex.xifan.databinding.ItemAllBookBindingImpl;
import com.albevex.xifan.databinding.ItemCollectBindingImpl;
import com.albevex.xifan.databinding.LayoutEngineToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout served here appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in getDataBinder and a tag key in
 * InnerLayoutIdLookup. Leaving one out makes that layout return null, throw, or resolve to 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 22 and start at 1 because SparseIntArray.get returns 0 for an absent
   * key, so 0 is kept to mean that the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCOLLECTIONRANKING = 2;

  private static final int LAYOUT_ACTIVITYCOMICDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCONTACT = 4;

  private static final int LAYOUT_ACTIVITYMAIN = 5;

  private static final int LAYOUT_ACTIVITYREADER = 6;

  private static final int LAYOUT_ACTIVITYSPLASH = 7;

  private static final int LAYOUT_ACTIVITYUPGRADE = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 9;

  private static final int LAYOUT_DIALOGREADERCHAPTERS = 10;

  private static final int LAYOUT_FRAGMENTCLASS = 11;

  private static final int LAYOUT_FRAGMENTCOMICCOLLECTION = 12;

  private static final int LAYOUT_FRAGMENTDICT = 13;

  private static final int LAYOUT_FRAGMENTDICTCOLLECTION = 14;

  private static final int LAYOUT_FRAGMENTHOMETAB = 15;

  private static final int LAYOUT_FRAGMENTHOMEPAGE = 16;

  private static final int LAYOUT_FRAGMENTMINE = 17;

  private static final int LAYOUT_FRAGMENTRATIO = 18;

  private static final int LAYOUT_FRAGMENTTABCONTENT = 19;

  private static final int LAYOUT_ITEMALLBOOK = 20;

  private static final int LAYOUT_ITEMCOLLECT = 21;

  private static final int LAYOUT_LAYOUTENGINETOOLBAR = 22;

  /**
   * Maps each R.layout resource id to its local id so getDataBinder can switch on the small
   * constants above; the capacity of 22 matches the number of puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Each put pairs a layout resource with the constant of the same name; a crossed pair would
    // send a view to the wrong case, whose tag check would then throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_ranking, LAYOUT_ACTIVITYCOLLECTIONRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comic_detail, LAYOUT_ACTIVITYCOMICDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact, LAYOUT_ACTIVITYCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reader, LAYOUT_ACTIVITYREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade, LAYOUT_ACTIVITYUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reader_chapters, LAYOUT_DIALOGREADERCHAPTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class, LAYOUT_FRAGMENTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comic_collection, LAYOUT_FRAGMENTCOMICCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dict, LAYOUT_FRAGMENTDICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dict_collection, LAYOUT_FRAGMENTDICTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homepage, LAYOUT_FRAGMENTHOMEPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ratio, LAYOUT_FRAGMENTRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_content, LAYOUT_FRAGMENTTABCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_book, LAYOUT_ITEMALLBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_collect, LAYOUT_ITEMCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_engine_toolbar, LAYOUT_LAYOUTENGINETOOLBAR);
  }

  /**
   * Builds the binding for a single root view. A layout id absent from the table gives 0, fails
   * the > 0 test and returns null without touching the view. For a known layout the root tag must
   * equal "layout/<name>_0". For example, R.layout.fragment_mine maps to 17, case
   * LAYOUT_FRAGMENTMINE runs, and a view tagged "layout/fragment_mine_0" yields a new
   * FragmentMineBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the lookup succeeds, so an untagged view of an unknown layout
      // just gets null, while an untagged view of a known layout stops here with a
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // With the literal on the left, a tag of any other value or type simply fails equals and
          // reaches the throw below instead of raising a ClassCastException.
          if("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // A known layout with a mismatched tag is an error rather than a null result; the
          // message echoes the received tag, so a tag for another layout shows up directly.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONRANKING: {
          if("layout/activity_collection_ranking_0".equals(tag)) {
            return new ActivityCollectionRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMICDETAIL: {
          if("layout/activity_comic_detail_0".equals(tag)) {
            return new ActivityComicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comic_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACT: {
          if("layout/activity_contact_0".equals(tag)) {
            return new ActivityContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADER: {
          if("layout/activity_reader_0".equals(tag)) {
            return new ActivityReaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reader is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPGRADE: {
          if("layout/activity_upgrade_0".equals(tag)) {
            return new ActivityUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREADERCHAPTERS: {
          if("layout/dialog_reader_chapters_0".equals(tag)) {
            return new DialogReaderChaptersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reader_chapters is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASS: {
          if("layout/fragment_class_0".equals(tag)) {
            return new FragmentClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_class is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMICCOLLECTION: {
          if("layout/fragment_comic_collection_0".equals(tag)) {
            return new FragmentComicCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comic_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDICT: {
          if("layout/fragment_dict_0".equals(tag)) {
            return new FragmentDictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dict is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDICTCOLLECTION: {
          if("layout/fragment_dict_collection_0".equals(tag)) {
            return new FragmentDictCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dict_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETAB: {
          if("layout/fragment_home_tab_0".equals(tag)) {
            return new FragmentHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGE: {
          if("layout/fragment_homepage_0".equals(tag)) {
            return new FragmentHomepageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homepage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRATIO: {
          if("layout/fragment_ratio_0".equals(tag)) {
            return new FragmentRatioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ratio is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABCONTENT: {
          if("layout/fragment_tab_content_0".equals(tag)) {
            return new FragmentTabContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLBOOK: {
          if("layout/item_all_book_0".equals(tag)) {
            return new ItemAllBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECT: {
          if("layout/item_collect_0".equals(tag)) {
            return new ItemCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTENGINETOOLBAR: {
          if("layout/layout_engine_toolbar_0".equals(tag)) {
            return new LayoutEngineToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_engine_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // either returns or throws.
    return null;
  }

  /**
   * Variant for a binding that spans several root views, where the first view carries the tag; a
   * null or empty array returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked, so the other views in the array may be untagged; a registered
      // layout whose first view has no tag still throws below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for every registered layout whose first view is tagged,
      // control falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its layout resource id; for example,
   * "layout/item_collect_0" gives R.layout.item_collect. A null tag, or one not in the table,
   * gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This first access to InnerLayoutIdLookup triggers that class's initialization, so its
    // 22-entry map is built on the first call rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing comes only after the null test, because unboxing a missing entry would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its name: 0 gives "_all", 1 gives "m", and any other id gives null, the
   * SparseArray default for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call returns a new one-element list holding a new instance of the base-adapters mapper
   * from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the constants in BR: each key must equal a BR value and each string its field name, so
   * a new BR field needs a matching put here.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "m");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key must be the exact string a switch case
   * compares against, and each value the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to that
   * case.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each key carries the same _0 suffix as the tag checks, and a key without it would never
      // match a tag that getDataBinder accepts.
      sKeys.put("layout/activity_about_us_0", com.albevex.xifan.R.layout.activity_about_us);
      sKeys.put("layout/activity_collection_ranking_0", com.albevex.xifan.R.layout.activity_collection_ranking);
      sKeys.put("layout/activity_comic_detail_0", com.albevex.xifan.R.layout.activity_comic_detail);
      sKeys.put("layout/activity_contact_0", com.albevex.xifan.R.layout.activity_contact);
      sKeys.put("layout/activity_main_0", com.albevex.xifan.R.layout.activity_main);
      sKeys.put("layout/activity_reader_0", com.albevex.xifan.R.layout.activity_reader);
      sKeys.put("layout/activity_splash_0", com.albevex.xifan.R.layout.activity_splash);
      sKeys.put("layout/activity_upgrade_0", com.albevex.xifan.R.layout.activity_upgrade);
      sKeys.put("layout/activity_webview_0", com.albevex.xifan.R.layout.activity_webview);
      sKeys.put("layout/dialog_reader_chapters_0", com.albevex.xifan.R.layout.dialog_reader_chapters);
      sKeys.put("layout/fragment_class_0", com.albevex.xifan.R.layout.fragment_class);
      sKeys.put("layout/fragment_comic_collection_0", com.albevex.xifan.R.layout.fragment_comic_collection);
      sKeys.put("layout/fragment_dict_0", com.albevex.xifan.R.layout.fragment_dict);
      sKeys.put("layout/fragment_dict_collection_0", com.albevex.xifan.R.layout.fragment_dict_collection);
      sKeys.put("layout/fragment_home_tab_0", com.albevex.xifan.R.layout.fragment_home_tab);
      sKeys.put("layout/fragment_homepage_0", com.albevex.xifan.R.layout.fragment_homepage);
      sKeys.put("layout/fragment_mine_0", com.albevex.xifan.R.layout.fragment_mine);
      sKeys.put("layout/fragment_ratio_0", com.albevex.xifan.R.layout.fragment_ratio);
      sKeys.put("layout/fragment_tab_content_0", com.albevex.xifan.R.layout.fragment_tab_content);
      sKeys.put("layout/item_all_book_0", com.albevex.xifan.R.layout.item_all_book);
      sKeys.put("layout/item_collect_0", com.albevex.xifan.R.layout.item_collect);
      // This is the last of 22 entries, matching the 22 local ids; a duplicate key would replace
      // the earlier value, because HashMap.put overwrites.
      sKeys.put("layout/layout_engine_toolbar_0", com.albevex.xifan.R.layout.layout_engine_toolbar);
    }
  }
}
