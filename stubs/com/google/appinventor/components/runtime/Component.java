// Stand-in for App Inventor's Component: what a form's component is.
package com.google.appinventor.components.runtime;

public interface Component
{
}
