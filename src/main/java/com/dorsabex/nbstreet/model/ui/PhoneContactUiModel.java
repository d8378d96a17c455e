/*
 * Wraps a list of phone contacts, each holding an id, a name, a phone number and an add time as
 * strings. ContactListEntity is a non-static inner class, so entries are created from a
 * PhoneContactUiModel instance. Serializing one entry also writes the outer model and the whole
 * list.
 */
package com.dorsabex.nbstreet.model.ui;

import java.io.Serializable;
import java.util.List;

public class PhoneContactUiModel implements Serializable  {
	private List<ContactListEntity> contactList;

	/**
	 * Stores the list reference as given, with no copy, so later changes by the caller show
	 * through getContactList.
	 */
	public void setContactList(List<ContactListEntity> contactList) {
		this.contactList = contactList;
	}

	public List<ContactListEntity> getContactList() {
		return contactList;
	}

	public class ContactListEntity implements Serializable {
		private String baseUid;
		private String contactName;
		/**
		 * Phone number and add time are stored as given, with no format check or normalisation.
		 */
		private String contactPhone;
		private String addtime;

		public void setBaseUid(String baseUid) {
			this.baseUid = baseUid;
		}

		public void setContactName(String contactName) {
			this.contactName = contactName;
		}

		public void setContactPhone(String contactPhone) {
			this.contactPhone = contactPhone;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getBaseUid() {
			return baseUid;
		}

		public String getContactName() {
			return contactName;
		}

		public String getContactPhone() {
			return contactPhone;
		}

		public String getAddtime() {
			return addtime;
		}
	}
}
