/*
 * Picks the token persistence implementation once, in a static initializer, by scanning the
 * classpath for subclasses of AbstractLocalToken and instantiating one of them. getInstrance then
 * hands out that single shared instance. A failure during the scan or the instantiation is thrown
 * from the initializer, so the first use of this class fails rather than returning null.
 */
package com.sankuai.meituan.shangou.open.sdk.oauth.local;

import com.google.common.base.Stopwatch;
import com.sankuai.meituan.shangou.open.sdk.oauth.config.OAuthConfig;
import com.sankuai.meituan.shangou.open.sdk.util.SimpleLogUtil;

import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.reflections.Reflections;
import org.reflections.scanners.Scanner;

/**
 * 注册和获取持久化token对象类
 * @Description LocalToken
 */
public class LocalToken {

    /**
     * 持久化器
     */
    private static volatile AbstractLocalToken abstractLocalToken;

    /**
     * 自动加载器初始化
     */
    static  {

        Stopwatch stopwatch = Stopwatch.createStarted();

        Reflections reflections;

        // An unset or empty TOKEN_SCAN_PATH falls back to the SDK's own root package, which
        // contains LocalFileToken.
        if(OAuthConfig.TOKEN_SCAN_PATH !=null && !OAuthConfig.TOKEN_SCAN_PATH.isEmpty()){
            reflections = new Reflections(OAuthConfig.TOKEN_SCAN_PATH, new Scanner[0]);
        }else{
            reflections = new Reflections("com.sankuai.meituan.shangou.open.sdk", new Scanner[0]);
        }
        Set<Class<? extends AbstractLocalToken>> allClasses = reflections.getSubTypesOf(AbstractLocalToken.class);
        if(allClasses==null || allClasses.size()==0){
            throw new RuntimeException("com.sankuai.meituan.shangou.open.sdk.oauth.local" +
                " 未获取到AbstractLocalToken实现类");
        }
        try {
            LinkedList<Class<? extends AbstractLocalToken>> classList = new LinkedList<>(allClasses);
            // 如果存在一个则直接导入
            if(classList.size()==1){
                // newInstance needs an accessible no-argument constructor; an abstract class or
                // one without such a constructor throws, and the catch below turns that into a
                // RuntimeException.
                abstractLocalToken = classList.get(0).newInstance();
            }
            // 如果存在除了默认file实现外的实现类则优先使用自定义的
            for (Class<? extends AbstractLocalToken> clz : classList) {

                // Any class other than LocalFileToken replaces the default. With several such
                // classes, the one chosen follows the set's iteration order.
                if(clz != LocalFileToken.class){
                    abstractLocalToken = clz.newInstance();
                    break;
                }

            }
            SimpleLogUtil.log("[OAuth托管]-初始化token持久化类耗时"+stopwatch.elapsed(TimeUnit.MILLISECONDS));
            SimpleLogUtil.log("[OAuth托管]-token持久化实现类"+abstractLocalToken.getClass().getName());
        }catch (Exception e){
            SimpleLogUtil.log("[OAuth托管]-初始化token持久化类失败"+e.getMessage());
            e.printStackTrace();
            throw new RuntimeException("com.sankuai.meituan.shangou.open.sdk.oauth.local"
                + " 获取token持久化实例失败"+e.getMessage());
        }

    }

    /**
     * 获取语义化单例
     * @return token持久化对象
     */
    public static AbstractLocalToken getInstrance(){
        return abstractLocalToken;
    }

}
