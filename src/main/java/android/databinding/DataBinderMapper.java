/*
 * Turns a layout tag string or a layout resource id into the matching data binding object, and a
 * binding property id into its name. getLayoutId maps a tag such as "layout/toolbar_main_0" to an
 * R.layout id, which is the same kind of value getDataBinder switches on to pick the binding class
 * whose bind method is called with the view. convertBrIdToString reads a fixed name table by
 * index. No mutable state is shared: the only data is static constants and that table.
 */
package android.databinding;

import android.view.View;

import com.galmelio.feed.R;
import com.galmelio.feed.databinding.ActivityMainBinding;
import com.galmelio.feed.databinding.ActivityVideoNewsDetailBinding;
import com.galmelio.feed.databinding.ActivityWebNewsDetailBinding;
import com.galmelio.feed.databinding.FragmentNewsListBinding;
import com.galmelio.feed.databinding.ListitemNewsImageBinding;
import com.galmelio.feed.databinding.ListitemNewsImageListBinding;
import com.galmelio.feed.databinding.ListitemNewsTextBinding;
import com.galmelio.feed.databinding.ListitemNewsVideoPlayerBinding;
import com.galmelio.feed.databinding.ListitemNewsVideoThumbBinding;
import com.galmelio.feed.databinding.ListitemReadingHereBinding;
import com.galmelio.feed.databinding.ListitemRelatedHeaderBinding;
import com.galmelio.feed.databinding.ListitemRelatedVideoThumbBinding;
import com.galmelio.feed.databinding.ToolbarMainBinding;
import com.galmelio.feed.databinding.WidgetNewsInfoGroupBinding;
import com.galmelio.feed.databinding.WidgetRefreshHeaderBinding;
import com.galmelio.feed.databinding.WidgetVideoInfoGroupBinding;

/**
 * Package-private, so only code in android.databinding can reach these lookups.
 */
class DataBinderMapper  {
  final static int TARGET_MIN_SDK = 19;
  
  public DataBinderMapper() {
  }
  
  /**
   * Picks the binding class by layout id alone and hands it the view and the component; whether
   * the view really comes from that layout is not checked here.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case  R.layout.activity_main:
        return ActivityMainBinding.bind(view, bindingComponent);
      case  R.layout.activity_video_news_detail:
        return ActivityVideoNewsDetailBinding.bind(view, bindingComponent);
      case  R.layout.activity_web_news_detail:
        return ActivityWebNewsDetailBinding.bind(view, bindingComponent);
      case  R.layout.fragment_news_list:
        return FragmentNewsListBinding.bind(view, bindingComponent);
      case  R.layout.listitem_news_image:
        return ListitemNewsImageBinding.bind(view, bindingComponent);
      case  R.layout.listitem_news_image_list:
        return ListitemNewsImageListBinding.bind(view, bindingComponent);
      case  R.layout.listitem_news_text:
        return ListitemNewsTextBinding.bind(view, bindingComponent);
      case  R.layout.listitem_news_video_player:
        return ListitemNewsVideoPlayerBinding.bind(view, bindingComponent);
      case  R.layout.listitem_news_video_thumb:
        return ListitemNewsVideoThumbBinding.bind(view, bindingComponent);
      case  R.layout.listitem_reading_here:
        return ListitemReadingHereBinding.bind(view, bindingComponent);
      case  R.layout.listitem_related_header:
        return ListitemRelatedHeaderBinding.bind(view, bindingComponent);
      case  R.layout.listitem_related_video_thumb:
        return ListitemRelatedVideoThumbBinding.bind(view, bindingComponent);
      case  R.layout.toolbar_main:
        return ToolbarMainBinding.bind(view, bindingComponent);
      case  R.layout.widget_news_info_group:
        return WidgetNewsInfoGroupBinding.bind(view, bindingComponent);
      case  R.layout.widget_refresh_header:
        return WidgetRefreshHeaderBinding.bind(view, bindingComponent);
      case  R.layout.widget_video_info_group:
        return WidgetVideoInfoGroupBinding.bind(view, bindingComponent);
    }
    // Any layout id without a case, including 0 from a failed getLayoutId lookup, yields null, so
    // callers must handle a null binding.
    return null;
  }
  
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }
  
  /**
   * Returns 0 both for a null tag and for a tag that matches no case, so 0 means "no known layout"
   * to the caller.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Switching on the hash lets one int comparison narrow the choice to a single candidate before
    // the costlier string comparison.
    final int code = tag.hashCode();
    // Each case holds exactly one expected tag string; the int after case must stay equal to that
    // string's hashCode(), or the tag can never be matched.
    switch(code) {
      case 423753077: {
        // The equals check is needed because different strings can share a hash code; without it
        // an unrelated tag with a colliding hash would get the wrong layout id.
        if(tag.equals("layout/activity_main_0")) {
          return  R.layout.activity_main;
        }
        // A hash match whose string differs breaks out of the switch and falls through to return 0
        // rather than trying other cases.
        break;
      }
      case -449780551: {
        if(tag.equals("layout/listitem_news_video_player_0")) {
          return  R.layout.listitem_news_video_player;
        }
        break;
      }
      case -2053366762: {
        if(tag.equals("layout/listitem_news_image_list_0")) {
          return  R.layout.listitem_news_image_list;
        }
        break;
      }
      case -605747263: {
        if(tag.equals("layout/listitem_news_text_0")) {
          return  R.layout.listitem_news_text;
        }
        break;
      }
      case -832827435: {
        if(tag.equals("layout/widget_news_info_group_0")) {
          return  R.layout.widget_news_info_group;
        }
        break;
      }
      case 684857885: {
        if(tag.equals("layout/listitem_reading_here_0")) {
          return  R.layout.listitem_reading_here;
        }
        break;
      }
      case -1803397992: {
        if(tag.equals("layout/widget_refresh_header_0")) {
          return  R.layout.widget_refresh_header;
        }
        break;
      }
      case -460009857: {
        if(tag.equals("layout/activity_video_news_detail_0")) {
          return  R.layout.activity_video_news_detail;
        }
        break;
      }
      case 1521532326: {
        if(tag.equals("layout/listitem_related_video_thumb_0")) {
          return  R.layout.listitem_related_video_thumb;
        }
        break;
      }
      case 931490905: {
        if(tag.equals("layout/widget_video_info_group_0")) {
          return  R.layout.widget_video_info_group;
        }
        break;
      }
      case 1147232187: {
        if(tag.equals("layout/listitem_related_header_0")) {
          return  R.layout.listitem_related_header;
        }
        break;
      }
      case -1880426792: {
        if(tag.equals("layout/activity_web_news_detail_0")) {
          return  R.layout.activity_web_news_detail;
        }
        break;
      }
      case 1915077824: {
        if(tag.equals("layout/listitem_news_video_thumb_0")) {
          return  R.layout.listitem_news_video_thumb;
        }
        break;
      }
      case 1731477641: {
        if(tag.equals("layout/listitem_news_image_0")) {
          return  R.layout.listitem_news_image;
        }
        break;
      }
      case 1771182609: {
        if(tag.equals("layout/fragment_news_list_0")) {
          return  R.layout.fragment_news_list;
        }
        break;
      }
      case 1472312819: {
        if(tag.equals("layout/toolbar_main_0")) {
          return  R.layout.toolbar_main;
        }
        break;
      }
    }
    // For example "layout/toolbar_main_1" differs from every expected tag, so it ends here with 0.
    return 0;
  }
  
  /**
   * Looks a name up by position in the table; for example id 7 returns "model" and id 0 returns
   * "_all".
   */
  String convertBrIdToString(int id) {
    // The table holds 15 entries, so ids 0 to 14 are valid; a negative id or id 15 and above
    // returns null instead of throwing ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  
  /**
   * A nested static holder, so the table is built only when the class is first used, on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the id, so inserting or reordering entries changes which name
     * every id maps to.
     */
    static String[] sKeys = new String[] {
      "_all",
      "backgroundColor",
      "layoutManager",
      "loading",
      "loadingHtml",
      "loadingRelated",
      "loadingVideoUrl",
      "model",
      "source",
      "state",
      "title",
      "videoThumbnailUrl",
      "videoUrl",
      "videoWatchCount",
      "viewModel"};
  }
}
