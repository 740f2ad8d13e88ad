// Stand-in for Kawa's gnu.expr.ModuleMethod: one procedure of a module, known to it by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod
{
  public final ModuleBody module;
  public final int selector;
  public final Object name;
  public final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  public Object apply0() throws Throwable
  {
    return applyN(new Object[0]);
  }

  /** Matches the arguments with the module's matchK, then runs the matched call. */
  public Object applyN(Object[] args) throws Throwable
  {
    CallContext context = new CallContext();
    Object[] a = java.util.Arrays.copyOf(args, 4);
    int code = switch (args.length) {
      case 0 -> module.match0(this, context);
      case 1 -> module.match1(this, a[0], context);
      case 2 -> module.match2(this, a[0], a[1], context);
      case 4 -> module.match4(this, a[0], a[1], a[2], a[3], context);
      default -> ModuleBody.NO_MATCH;
    };
    if (code < 0) {
      // The code carries the 1-based position of the refused argument; 0 refuses the call as a whole.
      int position = code - ModuleBody.NO_MATCH;
      throw new WrongType(null, String.valueOf(name), position, position == 0 ? args.length : args[position - 1]);
    }
    return context.runUntilValue();
  }
}
