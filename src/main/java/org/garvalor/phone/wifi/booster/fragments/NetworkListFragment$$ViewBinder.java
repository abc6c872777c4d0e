/*
 * Fills NetworkListFragment's one recycler view field from the layout by resource id, failing when
 * the view is missing, and sets it back to null on unbind. The Object overloads cast the target
 * and delegate.
 */
package org.garvalor.phone.wifi.booster.fragments;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import org.garvalor.phone.wifi.booster.R;

public class NetworkListFragment$$ViewBinder
    implements ViewBinder
{

    @Override
    public void bind(Finder finder, Object target, Object source)
    {
        bind(finder, (NetworkListFragment)target, source);
    }

    public void bind(Finder finder, NetworkListFragment networklistfragment, Object source)
    {
        networklistfragment.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(Object target)
    {
        unbind((NetworkListFragment)target);
    }

    public void unbind(NetworkListFragment networklistfragment)
    {
        networklistfragment.mRecyclerView = null;
    }
}
