/*
 * Holds one shared CustomStat instance, created when this class is first loaded.
 */
package com.MelvaLor.model;

final class CustomStatHolder
{
  static final CoreDataUploadService.CustomStat customStat = new CoreDataUploadService.CustomStat();
}
