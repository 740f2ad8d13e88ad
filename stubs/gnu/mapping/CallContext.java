// Stand-in for Kawa's gnu.mapping.CallContext: the arguments of a matched call, and its run.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext
{
  public Object value1, value2, value3, value4;
  public ModuleMethod proc;
  /** The number of arguments that the match stored. */
  public int pc;

  public Object runUntilValue() throws Throwable
  {
    return switch (pc) {
      case 0 -> proc.module.apply0(proc);
      case 1 -> proc.module.apply1(proc, value1);
      case 2 -> proc.module.apply2(proc, value1, value2);
      default -> proc.module.apply4(proc, value1, value2, value3, value4);
    };
  }
}
