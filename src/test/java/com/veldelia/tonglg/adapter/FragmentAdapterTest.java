/*
 * Checks that a FragmentAdapter built with a null fragment manager, an empty fragment list and no
 * titles returns a null page title for page 0 instead of throwing.
 */
package com.veldelia.tonglg.adapter;

import static org.junit.Assert.assertNull;

import com.veldelia.tonglg.base.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FragmentAdapterTest {

    @Test
    public void pagerMadeWithoutTitlesHasNoPageTitle() {
        assertNull(new FragmentAdapter(null, new ArrayList<BaseFragment>()).getPageTitle(0));
    }
}
