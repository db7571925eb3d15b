/*
 * Value object naming a package, a check type and the expected value, with equality and hashing
 * that cover all three fields.
 */
package com.uc.addon.engine;

/**
 * 用于校验运行时插件包的合法性
 */
public class AddonVerifyInformation
{
  //校验类型: md5
  public static final int TYPE_MD5 = 1;
  //校验类型: sign
  public static final int TYPE_SIGN = 2;
  
  //要索引的插件包名称
  public String pkgName = null;
  //校验类型
  public int type = 0;
  //校验的值
  public String value = null;
  
  @Override
  public int hashCode()
  {
    // Folds the fields in with the multiplier 31. With a null name, type 1 and a null value: 31 +
    // 0 = 31, then 31 * 31 + 1 = 962, then 962 * 31 + 0 = 29822.
    int prime = 31;
    int result = prime + (this.pkgName == null ? 0 : this.pkgName.hashCode());

    result = result * prime + this.type;
    result = result * prime + (this.value == null ? 0 : this.value.hashCode());

    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    // Two objects are equal only if they have the same runtime class and their names and values
    // are both null or equal and their types match. This keeps equals consistent with hashCode.
    if(this == obj)
    {
      return true;
    }
    else if(obj == null)
    {
      return false;
    }
    else if(getClass() != obj.getClass())
    {
      return false;
    }
    else 
    {
      AddonVerifyInformation other = (AddonVerifyInformation)obj;
      if(this.pkgName == null)
      {
        if(other.pkgName != null)
        {
          return false;
        }
      }else if(!this.pkgName.equals(other.pkgName))
      {
        return false;
      }
      if(this.type != other.type)
      {
        return false;
      }
    
      if(this.value == null)
      {
        if(other.value != null)
        {
          return false;
        }
      }
      else if(!this.value.equals(other.value))
      {
        return false;
      }
    }
    return true;
  }
}
