// Stand-in for Kawa's gnu.expr.ModuleBody: a compiled module, whose procedures are dispatched by selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleBody
{
  /** What a match method answers for a selector that has no form of that arity. */
  public static final int NO_MATCH = -786432;

  public Object apply0(ModuleMethod method) throws Throwable { throw refuse(method, 0); }
  public Object apply1(ModuleMethod method, Object arg) throws Throwable { throw refuse(method, 1); }
  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable { throw refuse(method, 2); }
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable { throw refuse(method, 4); }

  public int match0(ModuleMethod method, CallContext context) { return NO_MATCH; }
  public int match1(ModuleMethod method, Object value, CallContext context) { return NO_MATCH; }
  public int match2(ModuleMethod method, Object value1, Object value2, CallContext context) { return NO_MATCH; }
  public int match4(ModuleMethod method, Object value1, Object value2, Object value3, Object value4, CallContext context) { return NO_MATCH; }

  private static WrongType refuse(ModuleMethod method, int count)
  {
    return new WrongType(null, String.valueOf(method.name), 0, count);
  }
}
