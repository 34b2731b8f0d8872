/*
 * Orders service categories alphabetically by name without regard to letter case, so "Yoga" and
 * "yoga" compare equal.
 */
package com.weldaza.fma.model.helpers;

import com.weldaza.fma.core.data.remote.model.ServiceCategory;

import java.util.Comparator;

public class ServiceCategoryComparator implements Comparator<ServiceCategory> {

  @Override
  public int compare(ServiceCategory c1, ServiceCategory c2) {
    return c1.getName().compareToIgnoreCase(c2.getName());
  }

}
