/*
 * Holds customer data shared across screens in one lazily created instance: the current customer
 * detail, the key-label option lists, the selected projects and the current report building.
 * Callers store values with the setters and read them back later. The label getters and the phone
 * and id getters fall back to empty values when nothing is set, so they do not return null for
 * missing state.
 */
package com.galvibex.effectsoftware.data.model;

import com.galvibex.effectsoftware.data.entity.customer.CustomerDetail;
import com.galvibex.effectsoftware.data.entity.customer.CustomerKeyLabel;
import com.galvibex.effectsoftware.data.entity.customer.CustomerReportBuilding;

import java.util.ArrayList;
import java.util.List;

public class CustomerModel {
  private CustomerDetail mCurDetail;

  private static CustomerModel instance;

  private static Object lock = new Object();

  /**
   * Double-checked locking on lock: the outer null test skips locking once the instance exists,
   * and the inner test stops two threads that both saw null from each creating one.
   */
  public static CustomerModel getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new CustomerModel();
        }
      }
    }
    return instance;
  }

  private CustomerModel() {

  }

  public CustomerDetail getCurDetail() {
    return mCurDetail;
  }

  public void setCurDetail(CustomerDetail mCurDetail) {
    this.mCurDetail = mCurDetail;
  }

  /**
   * Clears the detail, labels and report building but not mFocusProjects, so a selected-project
   * list survives a reset.
   */
  public void reset() {
    this.mCurDetail = null;
    this.mKeyLabel = null;
    this.mCurReportBuilding = null;
  }

  /**
   * After clearing state it nulls instance, so the next getInstance builds a new object;
   * references already held still point at the old, cleared one.
   */
  public synchronized void destroy() {
    reset();
    instance = null;
  }

  //选中录客带看的楼盘List
  private List<CustomerKeyLabel.Projects> mFocusProjects;
  private CustomerKeyLabel mKeyLabel;

  public void setSelectedBuilding(List<CustomerKeyLabel.Projects> mFocusProjects) {
    this.mFocusProjects = mFocusProjects;
  }

  public List<CustomerKeyLabel.Projects> getSelectedBuilding() {
    return mFocusProjects;
  }

  /**
   * Maps each project to its project code in order, so two projects with codes A and B give [A,
   * B]; null or empty input gives a new empty list.
   */
  public List<String> transformSelectedBuilding(List<CustomerKeyLabel.Projects> projects) {
    List<String> list = new ArrayList<>();
    if (projects != null && !projects.isEmpty()) {
      for (int i = 0; i < projects.size(); i++) {
        list.add(projects.get(i).getProjectCode());
      }
    }
    return list;
  }

  private CustomerReportBuilding mCurReportBuilding;
  public CustomerReportBuilding getCurReportBuilding() {
    return mCurReportBuilding;
  }

  public void setCurReportBuilding(CustomerReportBuilding mCurReportBuilding) {
    this.mCurReportBuilding = mCurReportBuilding;
  }

  public void setKeyLabel(CustomerKeyLabel label) {
    mKeyLabel = label;
  }

  /**
   * Each label getter returns whatever mKeyLabel holds for that list, or a new empty list when no
   * label has been set.
   */
  public List<CustomerKeyLabel.NeedTypes> getNeedTypes() {
    if (mKeyLabel != null) {
      return mKeyLabel.getNeedTypes();
    }
    return new ArrayList<>();
  }

  public List<CustomerKeyLabel.Projects> getProjects() {
    if (mKeyLabel != null) {
      return mKeyLabel.getProjects();
    }
    return new ArrayList<>();
  }

  public List<CustomerKeyLabel.LevelCodes> getLevelCodes() {
    if (mKeyLabel != null) {
      return mKeyLabel.getLevelCodes();
    }
    return new ArrayList<>();
  }

  public List<CustomerKeyLabel.Areas> getAreas() {
    if (mKeyLabel != null) {
      return mKeyLabel.getAreas();
    }
    return new ArrayList<>();
  }

  public List<CustomerKeyLabel.Sexs> getSexs() {
    if (mKeyLabel != null) {
      return mKeyLabel.getSexs();
    }
    return new ArrayList<>();
  }

  /**
   * Both this and getCustomerId return an empty string when no detail is set.
   */
  public String getTel() {
    if (mCurDetail == null) {
      return "";
    }
    return mCurDetail.getClientNumber();
  }

  public String getCustomerId() {
    if (mCurDetail == null) {
      return "";
    }
    return mCurDetail.getCustid();
  }
}
