// Stand-in for MaterialStyledDialogs, which no package registry serves: the builder calls that
// this app makes, handed on to android.app.AlertDialog.
package com.github.javiersantos.materialstyleddialogs.enums;

public enum Style {
    HEADER_WITH_ICON
}
