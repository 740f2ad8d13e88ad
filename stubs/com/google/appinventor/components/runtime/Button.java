// Stand-in for App Inventor's Button: an Android button in the form's layout; a tap fires Click.
package com.google.appinventor.components.runtime;

public class Button implements Component
{
  private final android.widget.Button view;

  public Button(Form container)
  {
    view = new android.widget.Button(container);
    view.setOnClickListener(v -> container.fireEvent(this, "Click"));
    container.layout.addView(view);
  }

  public void Text(String text)
  {
    view.setText(text);
  }

  public void BackgroundColor(int argb)
  {
    view.setBackgroundColor(argb);
  }

  public void TextColor(int argb)
  {
    view.setTextColor(argb);
  }

  public void FontSize(float size)
  {
    view.setTextSize(size);
  }
}
