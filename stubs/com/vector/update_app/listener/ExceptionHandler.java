// Stand-in for UpdateAppUtils (com.vector.update_app): listener.ExceptionHandler (receives failures of the update check,
// download or install).
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
