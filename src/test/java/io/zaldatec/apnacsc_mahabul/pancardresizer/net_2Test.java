/*
 * Robolectric tests open the screen through full activity setup and check the design its thunks
 * apply. They drive the buttons and the connectivity shadow to see when the screen finishes, and
 * apply the environment procedures directly. Some tests rebind handler names to reach the error
 * and generic-event paths.
 */
package io.zaldatec.apnacsc_mahabul.pancardresizer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class net_2Test
{
  net_2 form;
  LinearLayout layout;
  ShadowConnectivityManager connectivity;

  @Before
  public void open()
  {
    // setup() runs onCreate, which calls $define, so components, events and thunks are in place
    // before each test.
    form = Robolectric.buildActivity(net_2.class).setup().get();
    // Form's content view; its children are the buttons in registration order.
    layout = (LinearLayout) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
    connectivity = shadowOf(form.getSystemService(ConnectivityManager.class));
  }

  TextView button(int index)
  {
    return (TextView) layout.getChildAt(index);
  }

  @Test
  public void opensWithItsDesign()
  {
    assertEquals("No Internet", form.getTitle());
    assertEquals(0xFFFFFFFF, ((ColorDrawable) layout.getBackground()).getColor());
    // CENTER_HORIZONTAL from AlignHorizontal(3) combined with CENTER_VERTICAL from
    // AlignVertical(2).
    assertEquals(Gravity.CENTER, layout.getGravity());
    assertEquals(0xFFFFFFFF, button(0).getCurrentTextColor());
    assertEquals(0xFFFFFFFF, button(1).getCurrentTextColor());
    assertEquals("Retry", button(0).getText().toString());
    assertEquals("Exit", button(1).getText().toString());
    // getTextSize is in pixels, so 18 holds only where one sp is one pixel.
    assertEquals(18f, button(0).getTextSize(), 0.1);
    assertEquals(18f, button(1).getTextSize(), 0.1);
    assertEquals(0xFF4CAF50, ((ColorDrawable) button(0).getBackground()).getColor());
    assertEquals(0xFFF44336, ((ColorDrawable) button(1).getBackground()).getColor());
    // Enabled(true) registered exactly one default-network callback.
    assertEquals(1, connectivity.getNetworkCallbacks().size());
    assertEquals(Boolean.TRUE, form.globalVarEnvironment.get(Symbol.valueOf("online")));
  }

  @Test
  public void retryClosesOnlyWhenConnected()
  {
    // Kept so the connection can be restored after setting null makes IsConnected false.
    NetworkInfo connected = form.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
    connectivity.setActiveNetworkInfo(null);
    button(0).performClick();
    assertFalse(form.isFinishing());
    connectivity.setActiveNetworkInfo(connected);
    button(0).performClick();
    assertTrue(form.isFinishing());
  }

  @Test
  public void exitClosesTheApp()
  {
    button(1).performClick();
    assertTrue(form.isFinishing());
  }

  @Test
  public void aConnectionClosesTheScreen()
  {
    // onAvailable posts OnConnect through runOnUiThread, which runs at once on the UI thread, so
    // the finish shows right away.
    connectivity.getNetworkCallbacks().forEach(callback -> callback.onAvailable(null));
    assertTrue(form.isFinishing());
  }

  @Test
  public void environmentProceduresApplyAndRefuseANameThatIsNoSymbol() throws Throwable
  {
    Symbol name = Symbol.valueOf("x");
    form.add$Mnto$Mnform$Mnenvironment.applyN(new Object[] {name, 5});
    assertEquals(Boolean.TRUE, form.is$Mnbound$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name}));
    assertEquals(5, form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {name}));
    assertEquals(Boolean.FALSE, form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {Symbol.valueOf("y")}));
    // With a second argument, that argument replaces Boolean.FALSE as the default.
    assertEquals("d", form.lookup$Mnin$Mnform$Mnenvironment.applyN(new Object[] {Symbol.valueOf("y"), "d"}));
    // A String where a Symbol belongs is refused by position, so the message names argument 1 and
    // not a wrong count.
    WrongType refused = assertThrows(WrongType.class, () -> form.add$Mnto$Mnform$Mnenvironment.applyN(new Object[] {"x", 5}));
    assertTrue(refused.getMessage().startsWith("argument 1 "));
  }

  @Test
  public void aHandlerThatThrowsEndsInTheAlert()
  {
    // The click applies send-error with no arguments; applyHandler catches the resulting throw, so
    // the exit never runs and the alert shows.
    form.addToFormEnvironment(Symbol.valueOf("Button2$Click"), form.send$Mnerror);
    button(1).performClick();
    assertFalse(form.isFinishing());
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void aGenericHandlerReceivesNotAlreadyHandled()
  {
    // Each click appends one entry whose second element is the notAlreadyHandled flag.
    form.addToFormEnvironment(Symbol.valueOf("any$Button$Click"), form.add$Mnto$Mnglobal$Mnvars);
    button(1).performClick();
    // Binding Button2 to the form fails dispatchEvent's identity check, so the second click goes
    // unhandled and the flag is true.
    form.addToFormEnvironment(Symbol.valueOf("Button2"), form);
    button(1).performClick();
    int size = form.globalVars.size();
    assertEquals(Boolean.FALSE, form.globalVars.get(size - 2)[1]);
    assertEquals(Boolean.TRUE, form.globalVars.get(size - 1)[1]);
  }
}
