/* Stand-in for Getui's GTCmdMessage, the answer to a command sent to the push service: the app sends none, so none comes. */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTCmdMessage implements Serializable {
}
