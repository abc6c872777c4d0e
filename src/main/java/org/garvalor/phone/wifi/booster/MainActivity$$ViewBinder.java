/*
 * Looks up the drawer layout and navigation view in the source by id and assigns them to
 * MainActivity's mDrawer and mNavView; findRequiredView fails when a view is missing, and unbind
 * sets both fields back to null.
 */
package org.garvalor.phone.wifi.booster;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder implements ViewBinder<MainActivity> {
  @Override public void bind(Finder finder, final MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_layout, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavView'");
    target.mNavView = finder.castView(view, R.id.navigation_view, "field 'mNavView'");
  }

  @Override public void unbind(MainActivity target) {
    target.mDrawer = null;
    target.mNavView = null;
  }
}
