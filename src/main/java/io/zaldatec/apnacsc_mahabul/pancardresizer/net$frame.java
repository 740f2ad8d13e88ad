/*
 * Routes calls to procedures by number, either to the net_2 instance held in $main or to static
 * lambdas on net_2. Each arity has a pair of methods. The matchN methods check argument types,
 * store the arguments in the CallContext and return 0, or return a negative code when an argument
 * has the wrong type. The applyN methods cast the arguments, call the target, and turn void
 * results into Values.empty and boolean results into Boolean objects. Selectors this class does
 * not handle for a given arity go to the ModuleBody superclass.
 */
package io.zaldatec.apnacsc_mahabul.pancardresizer;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Dispatches calls to the form's module procedures by their selector number.
 * The match methods check argument types and return a negative code for a mismatch.
 */
public class net$frame extends ModuleBody
{
  /**
   * Receiver for every instance-method case. It must be assigned before any such selector is
   * applied, or the call throws NullPointerException; the static lambda cases in apply0 do not
   * read it.
   */
  net_2 $main;
  
  /**
   * Handles one-argument procedures. Selector 4 also appears in apply2, so
   * lookup-in-form-environment can be called with one or two arguments, each going to a different
   * overload on $main.
   */
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply1(method, arg);
    // Returns the result of getSimpleName as is; the cases below that call void methods return
    // Values.empty so callers always get an Object.
    case 1: 
      return this.$main.getSimpleName(arg);
    case 2: 
      this.$main.androidLogForm(arg);
      return Values.empty;
    case 6: 
    {
      Symbol symbol;
      try
      {
        // The cast is what enforces the Symbol parameter type here; apply1 does not rely on match1
        // having already checked it.
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        // Wraps the ClassCastException with the procedure name and the 1-based position of the bad
        // argument, so the error names the argument that failed.
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
      // Maps the primitive boolean onto the shared Boolean.TRUE or Boolean.FALSE instance so the
      // result can be returned as an Object.
      return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
    }
    case 4: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
      return this.$main.lookupInFormEnvironment(symbol);
    }
    case 13: 
      this.$main.processException(arg);
      return Values.empty;
    case 11: 
      this.$main.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 12: 
      this.$main.sendError(arg);
      return Values.empty;
    }
  }
  
  /**
   * Prepares a one-argument call. On success it stores the argument in value1, records the
   * procedure, sets pc to the argument count 1 and returns 0. Cases without a type check accept
   * any value.
   */
  public int match1(ModuleMethod method, Object value, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match1(method, value, context);
    case 1: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 2: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    // Selectors 6 and 4 share one check because both take a Symbol as their only argument.
    case 6: 
    case 4: 
      if (!(value instanceof Symbol)) {
        // The negative value reports a type mismatch on the first argument; the second, third and
        // fourth positions use the next higher codes, as match4 shows.
        return -786431;
      }
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 13: 
      if (!(value instanceof net_2)) {
        return -786431;
      }
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 11: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    case 12: 
      context.value1 = value;
      context.proc = method;
      context.pc = 1;
      return 0;
    }
  }
  
  /**
   * Handles two-argument procedures. The long default label lists selectors that have no
   * two-argument form here, and all of them go to the superclass.
   */
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    case 5: case 6: case 9: case 11: case 12: case 13: case 14: case 15: default: 
      return super.apply2(method, arg1, arg2);
    case 10: 
      this.$main.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      this.$main.addToFormEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 7: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      this.$main.addToGlobalVarEnvironment(symbol, arg2);
      return Values.empty;
    }
    // This is the two-argument form of lookup-in-form-environment, which passes arg2 to a separate
    // overload on $main; the one-argument form is in apply1.
    case 4: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return this.$main.lookupInFormEnvironment(symbol, arg2);
    }
    case 8: 
      this.$main.addToEvents(arg1, arg2);
      return Values.empty;
    // Selector 16 takes its two arguments without casting them and returns the handler lookup
    // result unchanged.
    case 16: 
      return this.$main.lookupHandler(arg1, arg2);
    }
  }
  
  /**
   * Follows the same pattern as match1, but stores two values and sets pc to 2. Only selectors 3,
   * 7 and 4 check a type, and only on the first argument.
   */
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context)
  {
    switch (method.selector)
    {
    case 5: case 6: case 9: case 11: case 12: case 13: case 14: case 15: default: 
      return super.match2(method, value1, value2, context);
    case 10: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 3: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 7: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 4: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 8: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    case 16: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = method;
      context.pc = 2;
      return 0;
    }
  }
  
  /**
   * Handles four-argument procedures. Selectors 14 and 15 cast each argument in order, so the
   * first wrong argument is the one reported. Selector 9 passes all four arguments through
   * unchanged.
   */
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    case 10: case 11: case 12: case 13: default: 
      return super.apply4(method, arg1, arg2, arg3, arg4);
    case 14: 
    {
      Component component;
      try
      {
        // Each cast has its own try block, so the WrongType error carries the exact position (1 to
        // 4) of the argument that failed.
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      Object[] args;
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      // Returns whether dispatchEvent reported the event as handled, boxed as a shared Boolean.
      return this.$main.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    }
    case 9: 
      this.$main.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 15: 
    {
      Component component;
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
      }
      String eventName;
      try
      {
        eventName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
      }
      // This is a reference comparison with Boolean.FALSE, so any other value, including null or
      // Boolean.TRUE, becomes true. For example, passing the string "no" gives notAlreadyHandled =
      // true.
      boolean notAlreadyHandled = arg3 != Boolean.FALSE;
      Object[] args;
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
      }
      this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
      return Values.empty;
    }
    }
  }
  
  /**
   * Checks the arguments in order and writes each one into the context before checking the next,
   * so a failure at position 3 has already filled value1 and value2. Each position has its own
   * code, from -786431 for the first up to -786428 for the fourth.
   */
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (method.selector)
    {
    case 10: case 11: case 12: case 13: default: 
      return super.match4(method, value1, value2, value3, value4, context);
    case 14: 
      if (!(value1 instanceof net_2)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      if (!(value4 instanceof String)) {
        return -786428;
      }
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    // Selector 9 has no type checks and stores all four values as given.
    case 9: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    case 15: 
      if (!(value1 instanceof net_2)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof Component)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      // The fourth argument is stored without a type check in this case, unlike selector 14.
      context.value4 = value4;
      context.proc = method;
      context.pc = 4;
      return 0;
    }
  }
  
  /**
   * Handles zero-argument procedures. Selector 18 runs $define on the instance, and 28, 31 and 34
   * call the event handlers on $main. The other cases call static lambdas that do not need $main
   * to be set.
   */
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
    default: 
      return super.apply0(method);
    case 17: 
      // The static lambda's return value is passed back to the caller as is.
      return net_2.lambda2();
    case 18: 
      // $define is void, so the caller receives Values.empty.
      this.$main.$define();
      return Values.empty;
    case 24: 
      return net_2.lambda8();
    case 32: 
      return net_2.lambda14();
    case 22: 
      return net_2.lambda6();
    case 20: 
      return net_2.lambda4();
    case 33: 
      return net_2.lambda15();
    case 34: 
      // The handler's Object result is returned to the caller rather than replaced with
      // Values.empty.
      return this.$main.Network1$OnConnect();
    case 31: 
      return this.$main.Button2$Click();
    case 30: 
      return net_2.lambda13();
    case 23: 
      return net_2.lambda7();
    case 29: 
      return net_2.lambda12();
    case 19: 
      return net_2.lambda3();
    case 28: 
      return this.$main.Button1$Click();
    case 21: 
      return net_2.lambda5();
    case 26: 
      return net_2.lambda10();
    case 27: 
      return net_2.lambda11();
    case 25: 
      return net_2.lambda9();
    }
  }
  
  /**
   * Every zero-argument selector handled here matches without any checks. It only records the
   * procedure and sets pc to 0 for an empty argument list, while unknown selectors go to the
   * superclass.
   */
  public int match0(ModuleMethod method, CallContext context)
  {
    switch (method.selector)
    {
    default: 
      return super.match0(method, context);
    case 17: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 18: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 24: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 32: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 22: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 20: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 33: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 34: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 31: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 30: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 23: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 29: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 19: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 28: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 21: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 26: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 27: 
      context.proc = method;
      context.pc = 0;
      return 0;
    case 25: 
      context.proc = method;
      context.pc = 0;
      return 0;
    }
  }
}
