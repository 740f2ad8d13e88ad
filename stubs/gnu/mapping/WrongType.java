// Stand-in for Kawa's gnu.mapping.WrongType: an argument of the wrong type, by procedure and position
// (position 0: the wrong number of arguments).
package gnu.mapping;

public class WrongType extends RuntimeException
{
  public WrongType(Exception cause, String procedure, int position, Object arg)
  {
    super((position == 0 ? "wrong number of arguments" : "argument " + position + " has the wrong type")
          + " to " + procedure + ": " + arg, cause);
  }
}
