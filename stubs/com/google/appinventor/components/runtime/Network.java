// Stand-in for a connectivity component: while enabled it watches Android's connectivity and fires
// OnConnect when a connection becomes available; it says whether the device is connected now.
package com.google.appinventor.components.runtime;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network implements Component
{
  private final ConnectivityManager manager;
  private final ConnectivityManager.NetworkCallback callback;

  public Network(Form container)
  {
    manager = container.getSystemService(ConnectivityManager.class);
    callback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(android.net.Network network)
      {
        container.runOnUiThread(() -> container.fireEvent(Network.this, "OnConnect"));
      }
    };
  }

  public void Enabled(boolean enabled)
  {
    if (enabled) {
      manager.registerDefaultNetworkCallback(callback);
    } else {
      manager.unregisterNetworkCallback(callback);
    }
  }

  public boolean IsConnected()
  {
    NetworkInfo info = manager.getActiveNetworkInfo();
    return info != null && info.isConnected();
  }
}
