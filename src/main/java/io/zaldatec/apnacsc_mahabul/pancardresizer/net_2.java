/*
 * Builds a screen with Retry and Exit buttons that closes itself once a network connection
 * appears. The constructor only records components, event names, global variables, handlers and
 * setup thunks. Form.onCreate then calls $define, which creates each component by reflection,
 * binds it by name in formEnvironment, registers the events, evaluates the globals and runs the
 * queued thunks, in that order. Static lambdas reach components by name through the static net
 * field. Events return through dispatchEvent and dispatchGenericEvent, which find handlers bound
 * under names such as Button1$Click and apply them through frame.
 */
package io.zaldatec.apnacsc_mahabul.pancardresizer;

import android.app.AlertDialog;
import android.util.Log;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Network;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The form of the screen net, shown while there is no internet connection: Button1 retries,
 * Button2 exits, and a connection closes the screen. net$frame dispatches its procedures.
 */
public class net_2 extends Form
{
  /** The form whose environment the static thunks read. */
  static net_2 net;
  /**
   * Every ModuleMethod here is applied through this body: applyN asks it to match the arguments by
   * selector, then runs the matched call.
   */
  final net$frame frame = new net$frame();
  /**
   * Each procedure pairs frame with a selector and a declared argument count; when the match
   * refuses an argument, applyN throws a WrongType naming its 1-based position.
   */
  public final ModuleMethod get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name", 1);
  public final ModuleMethod android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form", 1);
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment", 2);
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment", 1);
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment", 1);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment", 2);
  public final ModuleMethod add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events", 2);
  public final ModuleMethod add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components", 4);
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars", 2);
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation", 1);
  public final ModuleMethod send$Mnerror = new ModuleMethod(frame, 12, "send-error", 1);
  public final ModuleMethod process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 1);
  public final ModuleMethod dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent", 4);
  public final ModuleMethod dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent", 4);
  public final ModuleMethod lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler", 2);
  public final ModuleMethod $define = new ModuleMethod(frame, 18, "$define", 0);
  /**
   * Public because $define assigns each created component, through getField, to the field with the
   * component's name; Button1$Click reads Network1 this way.
   */
  public Button Button1, Button2;
  public Network Network1;

  /**
   * formEnvironment binds names to the form, its components and its handlers; globalVarEnvironment
   * holds each global's value once $define has evaluated its thunk.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>(), globalVarEnvironment = new HashMap<>();
  /** Registered by the module's body, used by $define. */
  final List<Object[]> events = new ArrayList<>(), components = new ArrayList<>(), globalVars = new ArrayList<>();
  /**
   * Run in the order added, after every component and global exists.
   */
  final List<Object> formDoAfterCreation = new ArrayList<>();

  /** The module's body. */
  public net_2()
  {
    frame.$main = this;
    // The static thunks read components through this field; a later instance replaces it, so get
    // acts on the most recently constructed form.
    net = this;
    // Only recorded here: these thunks run at the end of $define.
    addToFormDoAfterCreation(thunk(17));
    for (int selector = 19; selector <= 25; selector++) {
      addToFormDoAfterCreation(thunk(selector));
    }
    // Components are created in registration order, which is also the order their views join the
    // layout: Button1 becomes child 0 and Button2 child 1.
    addToComponents(Symbol.valueOf("net"), Button.class.getName(), Symbol.valueOf("Button1"), thunk(26));
    addToFormDoAfterCreation(thunk(27));
    // The key is component name, dollar sign, event name, the same key lookupHandler builds.
    addToFormEnvironment(Symbol.valueOf("Button1$Click"), new ModuleMethod(frame, 28, "Button1$Click", 0));
    addToEvents(Symbol.valueOf("Button1"), Symbol.valueOf("Click"));
    addToComponents(Symbol.valueOf("net"), Button.class.getName(), Symbol.valueOf("Button2"), thunk(29));
    addToFormDoAfterCreation(thunk(30));
    addToFormEnvironment(Symbol.valueOf("Button2$Click"), new ModuleMethod(frame, 31, "Button2$Click", 0));
    addToEvents(Symbol.valueOf("Button2"), Symbol.valueOf("Click"));
    addToComponents(Symbol.valueOf("net"), Network.class.getName(), Symbol.valueOf("Network1"), thunk(32));
    // Its value thunk runs in $define after the components loop, so it can read Network1 by name.
    addToGlobalVars(Symbol.valueOf("online"), thunk(33));
    addToFormEnvironment(Symbol.valueOf("Network1$OnConnect"), new ModuleMethod(frame, 34, "Network1$OnConnect", 0));
    addToEvents(Symbol.valueOf("Network1"), Symbol.valueOf("OnConnect"));
  }

  /**
   * A nameless zero-argument procedure that the frame tells apart by selector alone.
   */
  private ModuleMethod thunk(int selector)
  {
    return new ModuleMethod(frame, selector, null, 0);
  }

  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i("net", String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object value)
  {
    formEnvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    // Boolean.FALSE is the default, so an unbound name and a name bound to false look the same;
    // dispatchEvent and get rely on it as the not-found marker.
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value)
  {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(new Object[] {componentName, eventName});
  }

  public void addToComponents(Object container, Object componentType, Object componentName, Object initThunk)
  {
    // $define casts the name to Symbol and the thunk to ModuleMethod, so an entry of another type
    // fails there.
    components.add(new Object[] {container, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object var, Object valueThunk)
  {
    globalVars.add(new Object[] {var, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object message)
  {
    Log.e("net", String.valueOf(message));
  }

  public void processException(Object exception)
  {
    // The dialog shows the throwable's message.
    new AlertDialog.Builder(this).setMessage(((Throwable) exception).getMessage()).show();
  }

  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args)
  {
    // Form.fireEvent calls this once for each registered name whose event matches, so a Button2
    // tap is offered to both Button1 and Button2.
    Object handler = lookupHandler(componentName, eventName);
    // The identity check keeps only the name bound to the component that fired: for Button1 the
    // lookup yields the Button1 object, not Button2, so only Button2$Click runs. The handler is
    // applied last, and true means it ran without throwing.
    return handler != Boolean.FALSE && lookupInFormEnvironment(Symbol.valueOf(componentName)) == component
        && applyHandler(handler, args);
  }

  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args)
  {
    // For a Button this looks up any$Button$Click.
    Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
    if (handler != Boolean.FALSE) {
      // The component and notAlreadyHandled come first, then the event's own arguments, so a Click
      // with none gives two.
      Object[] all = new Object[args.length + 2];
      all[0] = component;
      all[1] = notAlreadyHandled;
      System.arraycopy(args, 0, all, 2, args.length);
      applyHandler(handler, all);
    }
  }

  /** An exception from the handler is logged and shown. */
  private boolean applyHandler(Object handler, Object[] args)
  {
    // The cast sits inside the try, so a binding that is not a ModuleMethod is caught and shown as
    // well.
    try {
      ((ModuleMethod) handler).applyN(args);
      return true;
    } catch (Throwable e) {
      androidLogForm(e.getMessage());
      processException(e);
      // False makes fireEvent count the event as unhandled, so the generic handler then gets
      // notAlreadyHandled true.
      return false;
    }
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  public void $define()
  {
    try {
      // Bound first so that a component's init thunk can reach the form by name.
      addToFormEnvironment(Symbol.valueOf("net"), this);
      for (Object[] c : components) {
        // Each component class needs a public constructor taking Form.
        Object component = Class.forName((String) c[1]).getConstructor(Form.class).newInstance(this);
        // Without a public field of this name, NoSuchFieldException ends $define.
        getClass().getField(c[2].toString()).set(this, component);
        addToFormEnvironment((Symbol) c[2], component);
        ((ModuleMethod) c[3]).apply0();
      }
      for (Object[] e : events) {
        registerEventForDelegation(e[0].toString(), e[1].toString());
      }
      for (Object[] g : globalVars) {
        addToGlobalVarEnvironment((Symbol) g[0], ((ModuleMethod) g[1]).apply0());
      }
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod) thunk).apply0();
      }
    } catch (Throwable e) {
      // Any failure skips every remaining step, including later components, events, globals and
      // thunks, and shows the message in a dialog.
      processException(e);
    }
  }

  static Object get(String name)
  {
    // Gives Boolean.FALSE for an unbound name, so a lambda's cast throws ClassCastException if it
    // runs before $define binds that name.
    return net.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  static Object lambda2()
  {
    ((Form) get("net")).Title("No Internet");
    return Values.empty;
  }

  static Object lambda3()
  {
    ((Form) get("net")).BackgroundColor(0xFFFFFFFF);
    return Values.empty;
  }

  static Object lambda4()
  {
    ((Form) get("net")).AlignHorizontal(3);
    return Values.empty;
  }

  static Object lambda5()
  {
    ((Form) get("net")).AlignVertical(2);
    return Values.empty;
  }

  static Object lambda6()
  {
    ((Button) get("Button1")).TextColor(0xFFFFFFFF);
    return Values.empty;
  }

  static Object lambda7()
  {
    ((Button) get("Button2")).TextColor(0xFFFFFFFF);
    return Values.empty;
  }

  static Object lambda8()
  {
    ((Button) get("Button1")).FontSize(18);
    return Values.empty;
  }

  static Object lambda9()
  {
    ((Button) get("Button2")).FontSize(18);
    return Values.empty;
  }

  static Object lambda10()
  {
    ((Button) get("Button1")).Text("Retry");
    return Values.empty;
  }

  static Object lambda11()
  {
    ((Button) get("Button1")).BackgroundColor(0xFF4CAF50);
    return Values.empty;
  }

  static Object lambda12()
  {
    ((Button) get("Button2")).Text("Exit");
    return Values.empty;
  }

  static Object lambda13()
  {
    ((Button) get("Button2")).BackgroundColor(0xFFF44336);
    return Values.empty;
  }

  static Object lambda14()
  {
    ((Network) get("Network1")).Enabled(true);
    return Values.empty;
  }

  /** The global variable online: whether the device was connected when the screen opened. */
  static Object lambda15()
  {
    // Autoboxing goes through Boolean.valueOf, so the stored value is Boolean.TRUE or
    // Boolean.FALSE.
    return ((Network) get("Network1")).IsConnected();
  }

  public Object Button1$Click()
  {
    // Reads the field that $define assigned; with no connection the click does nothing and the
    // screen stays.
    if (Network1.IsConnected()) {
      finish();
    }
    return Values.empty;
  }

  public Object Button2$Click()
  {
    // Closes this activity and those below it in its task.
    finishAffinity();
    return Values.empty;
  }

  public Object Network1$OnConnect()
  {
    finish();
    return Values.empty;
  }
}
