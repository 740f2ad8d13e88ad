// Stand-in for App Inventor's Form: the screen as an Activity, which lays out its components in a
// vertical layout and hands their events to the form's handlers.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import java.util.ArrayList;
import java.util.List;

public abstract class Form extends Activity
{
  LinearLayout layout;
  /** Component name and event name of each event registered by $define. */
  private final List<String[]> events = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    $define();
  }

  public abstract void $define();

  public abstract boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  public abstract void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);

  public void registerEventForDelegation(String componentName, String eventName)
  {
    events.add(new String[] {componentName, eventName});
  }

  /** Offers the event to the handler of each name registered for it, then to the generic handler. */
  void fireEvent(Component component, String eventName, Object... args)
  {
    boolean handled = false;
    for (String[] event : events) {
      if (event[1].equals(eventName)) {
        handled |= dispatchEvent(component, event[0], eventName, args);
      }
    }
    dispatchGenericEvent(component, eventName, !handled, args);
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  public void BackgroundColor(int argb)
  {
    layout.setBackgroundColor(argb);
  }

  /** 1 left, 2 right, 3 center. */
  public void AlignHorizontal(int alignment)
  {
    layout.setHorizontalGravity(new int[] {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL}[alignment]);
  }

  /** 1 top, 2 center, 3 bottom. */
  public void AlignVertical(int alignment)
  {
    layout.setVerticalGravity(new int[] {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM}[alignment]);
  }
}
