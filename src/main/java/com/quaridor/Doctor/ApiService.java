/*
 * Declares the Retrofit HTTP endpoints for a clinical app, covering contacts and chat,
 * notifications, login, patient admission and discharge, blood sugar, blood pressure, temperature,
 * medication plans, quality control, outpatient care and statistics. Retrofit builds the
 * implementation from the annotations, and each relative path is resolved against the base URL
 * that instance was built with. Most calls send a HashMap<String, String> or a params object as
 * the request body, encoded by the configured converter. Each method returns an RxJava Flowable
 * that carries a single response when subscribed. No state is shared between calls, and no call
 * order is required beyond what the server expects.
 */
package com.quaridor.Doctor;

import com.quaridor.Doctor.base.BaseEntity;
import com.quaridor.Doctor.model.entity.AbpmChartEntity;
import com.quaridor.Doctor.model.entity.AbpmListEntity;
import com.quaridor.Doctor.model.entity.AddPatientCacheEntity;
import com.quaridor.Doctor.model.entity.BedEntity;
import com.quaridor.Doctor.model.entity.BedListAndInfoEntity;
import com.quaridor.Doctor.model.entity.BindAbpmEntity;
import com.quaridor.Doctor.model.entity.BldAlarmInsideEntity;
import com.quaridor.Doctor.model.entity.BldDataEntity;
import com.quaridor.Doctor.model.entity.BldDeleteDataEntity;
import com.quaridor.Doctor.model.entity.BldPreChartEntity;
import com.quaridor.Doctor.model.entity.BldPreListEntity;
import com.quaridor.Doctor.model.entity.BldSpecContainerEntity;
import com.quaridor.Doctor.model.entity.BldSugarByTimeEntity;
import com.quaridor.Doctor.model.entity.BloodPieEntity;
import com.quaridor.Doctor.model.entity.BloodReportsEntity;
import com.quaridor.Doctor.model.entity.BpDetailEntity;
import com.quaridor.Doctor.model.entity.BsOutsideEntity;
import com.quaridor.Doctor.model.entity.BsStaticsEntity;
import com.quaridor.Doctor.model.entity.BsStatisticsEntity;
import com.quaridor.Doctor.model.entity.ByIdCardEntity;
import com.quaridor.Doctor.model.entity.C5S7BrandEntity;
import com.quaridor.Doctor.model.entity.ChatOnlineContainerEntity;
import com.quaridor.Doctor.model.entity.ChatOnlineEntity;
import com.quaridor.Doctor.model.entity.CheckTimeEntity;
import com.quaridor.Doctor.model.entity.ChildrenOrgEntity;
import com.quaridor.Doctor.model.entity.ContactContainerEntity;
import com.quaridor.Doctor.model.entity.ContactTitleEntity;
import com.quaridor.Doctor.model.entity.ControlBrandEntity;
import com.quaridor.Doctor.model.entity.ControlListEntity;
import com.quaridor.Doctor.model.entity.ControlSolutionListEntity;
import com.quaridor.Doctor.model.entity.DiseaseTypeListEntity;
import com.quaridor.Doctor.model.entity.DoctorAdviceEntity;
import com.quaridor.Doctor.model.entity.DoctorAdviceLevelEntity;
import com.quaridor.Doctor.model.entity.DoctorDetailEntity;
import com.quaridor.Doctor.model.entity.DoctorRecordEntity;
import com.quaridor.Doctor.model.entity.DrugPlanContainerEntity;
import com.quaridor.Doctor.model.entity.DrugPlanDetail;
import com.quaridor.Doctor.model.entity.DrugPlanEntity;
import com.quaridor.Doctor.model.entity.DrugsEntity;
import com.quaridor.Doctor.model.entity.EarlyWarningEntity;
import com.quaridor.Doctor.model.entity.EarlyWarningInsideEntity;
import com.quaridor.Doctor.model.entity.EditBldEntity;
import com.quaridor.Doctor.model.entity.EmojiEntity;
import com.quaridor.Doctor.model.entity.FindTimeEntity;
import com.quaridor.Doctor.model.entity.G35SystemEntity;
import com.quaridor.Doctor.model.entity.GroupDetailEntity;
import com.quaridor.Doctor.model.entity.GroupListContainerEntity;
import com.quaridor.Doctor.model.entity.GroupMembersContainerEntity;
import com.quaridor.Doctor.model.entity.GroupRecordContainerEntity;
import com.quaridor.Doctor.model.entity.HealthDetailContainerEntity;
import com.quaridor.Doctor.model.entity.HealthListContainerEntity;
import com.quaridor.Doctor.model.entity.LatelySendMsgFriendEntity;
import com.quaridor.Doctor.model.entity.LotNumberEntity;
import com.quaridor.Doctor.model.entity.MealTimeEntity;
import com.quaridor.Doctor.model.entity.MedicationContainerEntity;
import com.quaridor.Doctor.model.entity.MemEntity;
import com.quaridor.Doctor.model.entity.MonitorDeviceEntity;
import com.quaridor.Doctor.model.entity.MoveRoundsEntity;
import com.quaridor.Doctor.model.entity.NewFriendContainerEntity;
import com.quaridor.Doctor.model.entity.NotificationInsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotificationOutsideContainerEntity;
import com.quaridor.Doctor.model.entity.NotifyCountEntity;
import com.quaridor.Doctor.model.entity.NotifyExternalSettingEntity;
import com.quaridor.Doctor.model.entity.NotifyInsideDetail;
import com.quaridor.Doctor.model.entity.NotifyOutsideDetail;
import com.quaridor.Doctor.model.entity.NotifySettingEntity;
import com.quaridor.Doctor.model.entity.OrgDirectEntity;
import com.quaridor.Doctor.model.entity.OrgTreeEntity;
import com.quaridor.Doctor.model.entity.OutPatientPatientEntity;
import com.quaridor.Doctor.model.entity.OutpatientBpEntity;
import com.quaridor.Doctor.model.entity.OutpatientBsEntity;
import com.quaridor.Doctor.model.entity.OutpatientInfoEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBpListEntity;
import com.quaridor.Doctor.model.entity.OutpatientPatientBsListEntity;
import com.quaridor.Doctor.model.entity.OutpatientTotalEntity;
import com.quaridor.Doctor.model.entity.OutsideBpListEntity;
import com.quaridor.Doctor.model.entity.OutsideBpStatisticsEntity;
import com.quaridor.Doctor.model.entity.PatientCardEntity;
import com.quaridor.Doctor.model.entity.PatientCategoryEntity;
import com.quaridor.Doctor.model.entity.PatientChartEntity;
import com.quaridor.Doctor.model.entity.PatientDetailEntity;
import com.quaridor.Doctor.model.entity.PatientDetailIDEntity;
import com.quaridor.Doctor.model.entity.PatientLeaveDetailEntity;
import com.quaridor.Doctor.model.entity.PatientMgrEntity;
import com.quaridor.Doctor.model.entity.PatientStatisticsEntity;
import com.quaridor.Doctor.model.entity.RicognitionEntity;
import com.quaridor.Doctor.model.entity.SectorBldEntity;
import com.quaridor.Doctor.model.entity.SectorPatientEntity;
import com.quaridor.Doctor.model.entity.SettingDetailEntity;
import com.quaridor.Doctor.model.entity.SmsEntity;
import com.quaridor.Doctor.model.entity.TempAlarmInsideEntity;
import com.quaridor.Doctor.model.entity.TempDataChartEntity;
import com.quaridor.Doctor.model.entity.TempDataListContainerEntity;
import com.quaridor.Doctor.model.entity.TempDeletedContainerEntity;
import com.quaridor.Doctor.model.entity.TempDetailEntity;
import com.quaridor.Doctor.model.entity.TestPaperBrandEntity;
import com.quaridor.Doctor.model.entity.TestPaperListEntity;
import com.quaridor.Doctor.model.entity.TimeEntity;
import com.quaridor.Doctor.model.entity.UnreadEntity;
import com.quaridor.Doctor.model.entity.UpLoadImgEntity;
import com.quaridor.Doctor.model.entity.UpgradeEntity;
import com.quaridor.Doctor.model.entity.UserInfo;
import com.quaridor.Doctor.model.entity.WorkbenchAbpmEntiey;
import com.quaridor.Doctor.model.entity.WorkbenchContainerEntity;
import com.quaridor.Doctor.model.entity.WorkbenchGridEntity;
import com.quaridor.Doctor.model.entity.WorkbenchPressureEntity;
import com.quaridor.Doctor.model.entity.WorkbenchTempContainerEntity;
import com.quaridor.Doctor.model.requestParms.AddBloodSugarLevelParams;
import com.quaridor.Doctor.model.requestParms.AddChatGroupParams;
import com.quaridor.Doctor.model.requestParms.AddChatMemberParams;
import com.quaridor.Doctor.model.requestParms.AddOutpatientParams;
import com.quaridor.Doctor.model.requestParms.AddPatientParams;
import com.quaridor.Doctor.model.requestParms.AddTestPaperParams;
import com.quaridor.Doctor.model.requestParms.BatchAddBloodParams;
import com.quaridor.Doctor.model.requestParms.BldAlarmInsideParams;
import com.quaridor.Doctor.model.requestParms.BloodSugarNomParams;
import com.quaridor.Doctor.model.requestParms.BloodSugarSpecParams;
import com.quaridor.Doctor.model.requestParms.EarlyWarningInsideParams;
import com.quaridor.Doctor.model.requestParms.MoveRoundsParams;
import com.quaridor.Doctor.model.requestParms.NotifyExternalSettingParams;
import com.quaridor.Doctor.model.requestParms.NotifySettingParams;
import com.quaridor.Doctor.model.requestParms.UpDateMealTimeParams;
import com.quaridor.Doctor.model.requestParms.UpdateDoctorParams;
import com.quaridor.Doctor.model.requestParms.UpdatePatientParams;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Most results arrive inside the BaseEntity envelope. Methods typed with the raw BaseEntity return
 * no payload type to the caller. login and validatorLoginAvail return Retrofit's Response, so
 * callers can read the HTTP status and headers as well as the body. getRicognition is parsed
 * straight into its own entity, without the envelope. Some endpoints serve more than one method,
 * each reading the same reply into a different type. For example, hospitalized/ing is read as a
 * list container by getWorkbenchList and as a grid by getWorkbenchGrid. The two upLoad overloads
 * both post multipart data to "up": one takes a part list plus two query parameters, the other a
 * map of named parts.
 */
public interface ApiService {

    //    // 通讯录
    @POST("chat/friend/list")
    Flowable<BaseEntity<ContactContainerEntity>> getContact(@Body HashMap<String, String> params);

    //    // 通讯录头标题
    @POST("external/doctor/sector/list")
    Flowable<BaseEntity<List<ContactTitleEntity>>> getContactTitle(@Body HashMap<String, String> params);

    //    // OTC 通讯录
    @POST("otc/friend/list")
    Flowable<BaseEntity<ContactContainerEntity>> getOtcContact(@Body HashMap<String, String> params);

    //    // OTC 通讯录头标题
    @POST("otc/doctor/list")
    Flowable<BaseEntity<List<ContactTitleEntity>>> getOtcContactTitle(@Body HashMap<String, String> params);

    //    // 获取搜索结果列表
    @POST("external/patient/search")
    Flowable<BaseEntity<ContactContainerEntity>> searchFriends(@Body HashMap<String, String> params);

    //    // 获取新的朋友列表
    @POST("chat/ChatFriendApply/list")
    Flowable<BaseEntity<NewFriendContainerEntity>> getNewFriendList(@Body HashMap<String, String> params);

    //    // 查询基本信息- 查看详情
    @POST("chat/ChatFriendApply/getPatientCard")
    Flowable<BaseEntity<PatientCardEntity>> getPatientCard(@Body HashMap<String, String> params);

    //    // 查询基本信息- 医生名片
    @POST("chat/ChatFriendApply/getDoctorCard")
    Flowable<BaseEntity<DoctorDetailEntity>> getDoctorCard(@Body HashMap<String, String> params);

    //    // 查询基本信息- 组织架构
    @GET("mem/org/orgTree/{sysHospitalId}")
    Flowable<BaseEntity<OrgTreeEntity>> getOrgInfo(@Path("sysHospitalId") String sysHospitalId);

    //    // 查询基本信息- 层级树
    @POST("mem/doctor/orgDirect/{orgId}/{type}")
    Flowable<BaseEntity<List<OrgDirectEntity>>> getOrgDirect(@Path("orgId") String orgId, @Path("type") int type);

    //    // 消息 : 获取未读消息数量
    @POST("chat/unreadMsgNumber")
    Flowable<BaseEntity<UnreadEntity>> unreadMsgNumber();

    //    // 消息 : 获取发送消息过的好友列表
    @POST("chat/friend/latelySendMsgFriend")
    Flowable<BaseEntity<LatelySendMsgFriendEntity>> latelySendMsgFriend(@Body HashMap<String, String> params);

    //    // 消息 : 发送消息
    @POST("chat/send")
    Flowable<BaseEntity> send(@Body HashMap<String, String> params);

    //    // 消息 : 新消息
    @POST("chat/newMsg")
    Flowable<BaseEntity<List<ChatOnlineEntity>>> newMsg(@Body HashMap<String, String> params);

    //    // 消息 : 好友纪录
    @POST("chat/friendRecord")
    Flowable<BaseEntity<ChatOnlineContainerEntity>> getFriendRecord(@Body HashMap<String, String> params);

    //    // 消息 : 提交好友申请
    @POST("chat/ChatFriendApply/addFriendApply")
    Flowable<BaseEntity> addFriendApply(@Body HashMap<String, String> params);

    //    // 添加好友
    @POST("chat/ChatFriendApply/add")
    Flowable<BaseEntity> addFriend(@Body HashMap<String, String> params);

    //    // 删除患者好友
    @POST("chat/friend/deletePatient")
    Flowable<BaseEntity> deletePatient(@Body HashMap<String, String> params);

    //    // 我的 : 发送验证码
    @POST("sms/sendCode")
    Flowable<BaseEntity<SmsEntity>> sendSms(@Body HashMap<String, String> params);

    //    // 我的 : 修改密码
    @POST("sys/user/changePwd")
    Flowable<BaseEntity> changePwd(@Body HashMap<String, String> params);

    //    // 检测版本更新
    @POST("version/upgrade")
    Flowable<BaseEntity<UpgradeEntity>> upgrade(@Body HashMap<String, String> params);

    //    // 获取系统信息
    @POST("version/getSystem")
    Flowable<BaseEntity<G35SystemEntity>> getSystem(@Body HashMap<String, String> params);

    //    // 我的 : 获取公共数据
    @POST("common/getCommonData")
    Flowable<BaseEntity<AddPatientCacheEntity>> getSectorList();

    //    // 我的 : 获取患者类别
    @POST("mem/category/system")
    Flowable<BaseEntity<List<PatientCategoryEntity>>> getPatientCategory();

    //    // 我的 : 获取患者管理等级
    @POST("patient/getManageLevelList")
    Flowable<BaseEntity<List<DoctorAdviceLevelEntity>>> getManageLevelList(@Body HashMap<String, String> params);

    //    // 我的 : 根据用户ID获取医生详情
    @GET("mem/doctor/get/{userID}")
    Flowable<BaseEntity<SettingDetailEntity>> getSettingDetails(@Path("userID") String userID);

    //    // 我的 : 修改资料
    @PUT("mem/doctor/update")
    Flowable<BaseEntity> updateUserInfo(@Body UpdateDoctorParams body);

    //    // 我的: 上传图片
    @Multipart
    @POST("up")
    Flowable<BaseEntity<UpLoadImgEntity>> upLoad(@Part() List<MultipartBody.Part> partList,
                                                 @Query("fileType") String fileType,
                                                 @Query("isAvatar") String isAvatar);

    //    // 我的: 上传文件
    @Multipart
    @POST("up")
    Flowable<BaseEntity> upLoad(@PartMap HashMap<String, RequestBody> map);

    //    // 我的： 修改头像
    @PUT("sys/user/changeAvatar")
    Flowable<BaseEntity> changeAvatar(@Body HashMap<String, String> params);

    //    // 我的： 获取隶属关系
    @GET("mem/org/belong")
    Flowable<BaseEntity<List<MemEntity>>> getBelong();

    //    // 登录: 切换身份
    @GET("tokens/shift/{id}")
    Flowable<BaseEntity<UserInfo>> switchingMem(@Path("id") String id);

    //    // 登录: 切换 leave 状态
    @GET("tokens/shift/leave/{isLeave}")
    Flowable<BaseEntity> isLeave(@Path("isLeave") int isLeave);

    //    // 登录
    @POST("tokens/login")
    Flowable<Response<BaseEntity<UserInfo>>> login(@Body HashMap<String, String> params);

    //    // 登录时验证是否可以登录
    @POST("tokens/validatorLoginAvail")
    Flowable<Response<Object>> validatorLoginAvail();

    //    // 登出
    @DELETE("tokens/logout")
    Flowable<BaseEntity> logout();

    //    // 是否对接 HIS
    @POST("common/isHis")
    Flowable<BaseEntity<Integer>> isHis();

    //    // 公用的根据区域来查询各个区域下的病床
    @GET("mem/bed/list/{sectorOrgId}")
    Flowable<BaseEntity<ArrayList<BedEntity>>> getBedList(@Path("sectorOrgId") String sectorOrgId);

    //    // 患者管理列表
    @POST("hospitalized/list")
    Flowable<BaseEntity<PatientMgrEntity>> getPatientMgrList(@Body HashMap<String, String> params);

    //    // 我的：消息 : 消息列表
    @POST("msg/notify/list")
    Flowable<BaseEntity<NotificationInsideContainerEntity>> getInsideNotifyList(@Body HashMap<String, String> params);

    //    // 我的：消息 : 未读消息
    @POST("msg/notify/notViewCount")
    Flowable<BaseEntity<NotifyCountEntity>> getInsideNotViewCount();

    //    // 消息内页状态
    @GET("setting/inform/get/inside/{userId}")
    Flowable<BaseEntity<NotifySettingEntity>> getNotifyStatus(@Path("userId") String userId);

    //    // 消息外页状态
    @GET("setting/inform/get/external/{userId}")
    Flowable<BaseEntity<NotifyExternalSettingEntity>> getExternalNotifyStatus(@Path("userId") String userId);

    //    // 消息内页 ： 设置消息提醒
    @PUT("setting/inform/setMessage")
    Flowable<BaseEntity> setMessage(@Body NotifySettingParams params);

    //    // 消息外页 ： 设置消息提醒
    @PUT("setting/inform/setMessage")
    Flowable<BaseEntity> setExternalMessage(@Body NotifyExternalSettingParams params);

    //     // 消息内页 ： 请求消息详情
    @POST("msg/notify/view/{id}")
    Flowable<BaseEntity<NotifyInsideDetail>> getInsideNotifyDetail(@Path("id") String id);

    //    // 消息内页 ： 删除消息
    @POST("msg/notify/delete")
    Flowable<BaseEntity> deleteNotify(@Body HashMap<String, String> params);

    //    // 患者管理 添加患者
    @POST("hospitalized/add")
    Flowable<BaseEntity> addPatient(@Body AddPatientParams body);

    //    // 患者管理 出院
    @POST("hospitalized/leaveHospital")
    Flowable<BaseEntity> leaveHospital(@Body HashMap<String, String> params);

    //    // 患者管理 根据身份证查询
    @POST("patient/byIdcard")
    Flowable<BaseEntity<ByIdCardEntity>> byIdcard(@Body HashMap<String, String> params);

    //    // 血糖 : 测量记录集合
    @POST("patient/getBloodSugarDataForCharLine")
    Flowable<BaseEntity<String[][]>> getBloodSugarLineChart(@Body HashMap<String, String> params);

    //    // 血糖 : 血糖平率分布统计图和统计标准
    @POST("patient/getBloodSugarStatisStandard")
    Flowable<BaseEntity<BldDataEntity>> getBloodSugarNom(@Body BloodSugarNomParams body);

    //    // 血糖 : 空腹平率分布统计图和统计标准
    @POST("patient/getBloodSugarStatisSpecial")
    Flowable<BaseEntity<BldSpecContainerEntity>> getBloodSugarSpecial(@Body BloodSugarSpecParams body);

    //    // 血糖 : 血糖测量纵向对比报表
    @POST("patient/getBloodSugarDataHorizontalAnalyse/{hospitalizedId}")
    Flowable<BaseEntity<BloodReportsEntity>> getBloodSugarDataHorizontalAnalyse(@Path("hospitalizedId") String hospitalizedId);

    //    // 血糖 : 血糖测量最大值最小值统计图
    @POST("patient/getBloodSugarDataMaxMinCount")
    Flowable<BaseEntity<BloodPieEntity>> getBloodSugarPieData(@Body HashMap<String, String> params);

    //    // 血压 : 获取血压监测列表
    @POST("bp/patient/list")
    Flowable<BaseEntity<BldPreListEntity>> getbpList(@Body HashMap<String, String> params);

    //    // 血糖 : 血糖测量记录(患者)
    @POST("patient/getBldSugarMeasureRecords")
    Flowable<BaseEntity<BldSugarByTimeEntity>> getBldSugarByTime(@Body HashMap<String, String> params);

    //    // 血糖 : 血糖重测
    @POST("dm/selectByDeviceId")
    Flowable<BaseEntity> getBleDevice(@Body HashMap<String, String> params);

    //    // 根据 SN 更新设备ID
    @POST("dm/updateDeviceIdBySn")
    Flowable<BaseEntity> updateDeviceIdBySn(@Body HashMap<String, String> params);


    //    // 血糖 : 血糖暂存优化
    @POST("bloodsugar/blood/bloodSugarTran")
    Flowable<BaseEntity> getF(@Body HashMap<String, String> params);

    //    // 血糖 : 获取血糖信息 -- 编辑血糖
    @POST("bs/view/{bsId}")
    Flowable<BaseEntity<EditBldEntity>> getBloodDetails(@Path("bsId") String bsId);

    //    // 血糖 ：添加血糖数据
    @POST("patient/addBloodSugarData")
    Flowable<BaseEntity> addBloodSugarData(@Body HashMap<String, String> params);

    //    // 血糖 : 批量添加血糖数据
    @POST("patient/batchAddBloodSugarData")
    Flowable<BaseEntity> batchAddBloodSugarData(@Body BatchAddBloodParams params);

    //    // 血糖:增加血糖水平限制
    @POST("patient/addBloodSugarLevelLimit")
    Flowable<BaseEntity> addBloodSugarLevelLimit(@Body AddBloodSugarLevelParams params);

    //    // 血糖： 提交表单数据
    @POST("bs/new")
    Flowable<BaseEntity<MoveRoundsEntity>> getMoveRoundsData(@Body MoveRoundsParams params);


    //    // 血糖 :查下某个区域下最新拟定的空腹时间
    @POST("localTime/findTime")
    Flowable<BaseEntity<FindTimeEntity>> findTime();

    //    // 血糖 : 编辑血糖测量
    @POST("bs/update")
    Flowable<BaseEntity> updateBld(@Body HashMap<String, String> params);

    //    // 血糖 : 删除血糖测量
    @POST("bs/delete/{id}")
    Flowable<BaseEntity> deleteBld(@Path("id") String id);

    //    // 血糖 : 血糖最近删除的记录
    @POST(" bs/delete/list")
    Flowable<BaseEntity<BldDeleteDataEntity>> getBloodSugarDeleted(@Body Map<String, String> params);

    //    // 血糖 : 餐时设置 : 获取团队血糖时间配置
    @POST("cof/checktime/setting/get")
    Flowable<BaseEntity<MealTimeEntity>> getCheckTime(@Body HashMap<String, String> params);

    //    // 血糖 : 餐时设置 : 更新团队血糖时间配置
    @PUT("cof/checktime/setting/update")
    Flowable<BaseEntity> updateCheckTime(@Body UpDateMealTimeParams params);

    //    // 血糖 : 餐时设置 : 校验测量时间
    @POST("cof/checktime/setting/checkTime")
    Flowable<BaseEntity<CheckTimeEntity>> checkTime(@Body HashMap<String, String> params);

    //    // 血糖 : 餐时设置 : 校验测量时间序号
    @POST("cof/checktime/setting/checkTimeIndex")
    Flowable<BaseEntity<CheckTimeEntity>> checkTimeIndex(@Body HashMap<String, String> params);

    //    // 血糖 : 餐时设置 : 获取当前测量时间配置
    @POST("cof/checktime/setting/getCurrentChecktimeSetting")
    Flowable<BaseEntity<TimeEntity>> getTime();

    //    // 血糖统计: 血糖统计数据
    @POST("statis/bs")
    Flowable<BaseEntity<BsStatisticsEntity>> getBsStatistics(@Body HashMap<String, String> params);

    //    // 血糖统计: 血糖统计数据绘图
    @POST("statis/bsChart")
    Flowable<BaseEntity<List<PatientChartEntity>>> getBsStatisticsLineChart(@Body HashMap<String, String> params);

    //    // 血糖 : 更新血糖预警阀值
    @POST("cof/bsWarnRule/sector/addOrUpdate")
    Flowable<BaseEntity> updateBldAlarmInside(@Body BldAlarmInsideParams params);

    //    // 血糖 : 获取责任区下的血糖预警配置
    @POST("cof/bsWarnRule/view/sector")
    Flowable<BaseEntity<BldAlarmInsideEntity>> getBldAlarmInside();

    //    // 血糖外页 : 获取血糖预警规则
    @POST("cof/bsPrewarningRuleLeave/get")
    Flowable<BaseEntity<EarlyWarningEntity>> getEarlyWarning(@Body HashMap<String, String> params);

    //    // 血糖外页 : 保存血糖预警规则
    @POST("cof/bsPrewarningRuleLeave/save")
    Flowable<BaseEntity> updateEarlyWarning(@Body HashMap<String, String> params);

    //    // 血糖 : 获取科室血糖预警规则
    @GET("cof/bsPrewarningRule/get/{hospitalSectorId}")
    Flowable<BaseEntity<EarlyWarningInsideEntity>> getEarlyWarningInside(@Path("hospitalSectorId") String hospitalSectorId);

    //    // 血糖 : 更新科室血糖预警规则
    @PUT("cof/bsPrewarningRule/update")
    Flowable<BaseEntity> updateEarlyWarningInside(@Body EarlyWarningInsideParams params);

    //    // 血压外页 ： 绘图
    @POST("external/bp/chart")
    Flowable<BaseEntity<List<BldPreChartEntity>>> getOutsideBpChart(@Body HashMap<String, String> params);

    //    // 血压外页 : 血压统计
    @POST("external/bp/statis")
    Flowable<BaseEntity<OutsideBpStatisticsEntity>> getOutsideBpStatistics(@Body HashMap<String, String> params);

    //    // 血压外页 : 血压列表
    @POST("external/bp/list")
    Flowable<BaseEntity<List<OutsideBpListEntity>>> getOusideBpList(@Body HashMap<String, String> params);

    //    // 查询 ： 疾病类型
    @POST("disease/list")
    Flowable<BaseEntity<List<DiseaseTypeListEntity>>> getDiseaseList();

    //    // 体温 ： 绘图数据
    @POST("tp/chart")
    Flowable<BaseEntity<List<TempDataChartEntity>>> getTempDataChart(@Body HashMap<String, String> params);

    //    // 查询 ： 胰岛素
    @POST("common/getInsulinDrugs")
    Flowable<BaseEntity<List<DrugsEntity>>> getInsulinDrugs();

    //    // 血糖外页 ： 血糖统计
    @POST("external/bs/statis")
    Flowable<BaseEntity<BsStaticsEntity>> bsStatis(@Body HashMap<String, String> params);

    //    // 血糖外页 ： 空腹血糖
    @POST("external/patient/getBldSugarLeaveChecktime/{bsId}")
    Flowable<BaseEntity<BldSugarByTimeEntity>> getAllBldByTime(@Path("bsId") String patientLeaveId);

    //    // 血糖外页 ： 绘图数据
    @POST("external/patient/getBldSugarLeaveDataForCharLine")
    Flowable<BaseEntity<String[][]>> getBldSugarLeaveDataForCharLine(@Body HashMap<String, String> params);

    //    // 血糖外页 ： 血糖列表
    @POST("external/patient/getBloodSugarLeaveData")
    Flowable<BaseEntity<HealthListContainerEntity>> getBloodSugarLeaveData(@Body HashMap<String, String> params);

    //    // 血糖外页 ： 详情
    @POST("external/patient/getBldSugarLeaveDetails")
    Flowable<BaseEntity<HealthDetailContainerEntity>> getBldSugarLeaveDetails(@Body HashMap<String, String> params);


    //    // 血压 : 血压绘图
    @POST("bp/chart")
    Flowable<BaseEntity<List<BldPreChartEntity>>> getbpChart(@Body HashMap<String, String> params);

    //    // 血压 : 血压详情
    @POST("bp/view/{bpId}")
    Flowable<BaseEntity<BpDetailEntity>> getbpDetail(@Path("bpId") String id);

    //    // 血压 : 编辑血压
    @POST("bp/update")
    Flowable<BaseEntity> updateBp(@Body HashMap<String, String> params);

    //    // 血压 : 删除血压测量
    @POST("bp/delete/{bpId}")
    Flowable<BaseEntity> deleteBp(@Path("bpId") String id);

    //    // 血压 : 添加血压数据
    @POST("bp/add")
    Flowable<BaseEntity> addBp(@Body HashMap<String, String> params);

    //    // 血压 ： 血压最近删除的记录
    @POST("bp/delete/list")
    Flowable<BaseEntity<BldDeleteDataEntity>> bpDeleteList(@Body HashMap<String, String> params);

    //    // 患者信息 - 更新基本信息
    @POST("hospitalized/update")
    Flowable<BaseEntity> updatePatient(@Body UpdatePatientParams body);

    //    // 患者信息 - 创建外页患者信息
    @POST("external/patient/add")
    Flowable<BaseEntity> createPatient(@Body HashMap<String, String> params);

    //    // 患者信息 - 获取患者详情
    @POST("patient/getPatientHospDetail")
    Flowable<BaseEntity<PatientDetailEntity>> getPatientHospDetail(@Body HashMap<String, String> params);

    //    // 患者信息 - 获取住院详情
    @POST("hospitalized/view/{hospitalizedId}")
    Flowable<BaseEntity<PatientDetailIDEntity>> getHospitalDetails(@Path("hospitalizedId") String patientLeaveId);

    //    // 患者信息 ： 获取患者简要信息和床位列表
    @POST("patient/getPatientSimpleInfoAndBedList")
    Flowable<BaseEntity<BedListAndInfoEntity>> getPatientSimpleInfoAndBedList(@Body HashMap<String, String> params);

    //    // 患者信息 ： 获取患者简要信息
    @POST("patient/getPatientSimpleInfo")
    Flowable<BaseEntity<BedListAndInfoEntity.PatientSimpleInfoBean>> getPatientSimpleInfo(@Body HashMap<String, String> params);

    //    // 患者信息 - 获取患者监控设备
    @POST("cof/bp/dyn/getHospitalizedDynRuleDevInfo/{hospitalizedId}")
    Flowable<BaseEntity<List<MonitorDeviceEntity>>> getMonitorDeviceList(@Path("hospitalizedId") String patientLeaveId);

    //    // 患者信息 - 获取绑定的动态血压仪
    @POST("patient/getBindDynBpDev/{hospitalizedId}")
    Flowable<BaseEntity> getBindDynBpDev(@Path("hospitalizedId") String patientLeaveId);

    //    // 患者信息 - 绑定动态血压仪
    @POST("patient/bindDynBpDev")
    Flowable<BaseEntity<BindAbpmEntity>> bindDynBpDev(@Body HashMap<String, String> params);

    //    // 患者信息 - 查询医嘱列表
    @POST("patient/getCheckPlanList")
    Flowable<BaseEntity<List<DoctorAdviceEntity>>> getCheckPlanList(@Body HashMap<String, String> params);

    //    // 患者信息 - 新增/修改/复制诊疗计划(患者端)
    @POST("patient/addCheckPlan")
    Flowable<BaseEntity> addCheckPlan(@Body HashMap<String, String> params);

    //    // 患者信息 - 停止诊疗计划(患者端)
    @POST("patient/stopCheckPlan")
    Flowable<BaseEntity> deleteCheckPlan(@Body HashMap<String, String> params);

    //    // 患者信息 - 查询用药计划
    @POST("patient/getDrugPlanList")
    Flowable<BaseEntity<DrugPlanContainerEntity>> getDrugPlanList(@Body HashMap<String, String> params);

    //    // 患者信息 - 绑定设备
    @POST("patient/bindDevByDocApp")
    Flowable<BaseEntity> bindDevByDocApp(@Body HashMap<String, String> params);

    //    // 外页患者信息 - 绑定设备
    @POST("external/patient/bindDevByDocApp")
    Flowable<BaseEntity> bindDev(@Body HashMap<String, String> params);

    //    // 患者信息 - 开启动态血压规则
    @POST("cof/bp/dyn/update")
    Flowable<BaseEntity> updateAbpmSetting(@Body HashMap<String, String> params);

    //    // 患者信息 - 停止动态血压规则
    @POST("cof/bp/dyn/stop/{hospitalizedId}")
    Flowable<BaseEntity> stopAbpmMonitor(@Path("hospitalizedId") String hospitalizedId);

    //    // 患者信息 - 忽略动态血压规则
    @POST("bp/dyn/ignore/{id}")
    Flowable<BaseEntity> ignoreAbpmMonitor(@Path("id") String id);

    //    // 患者信息 - 查看动态血压报表
    @POST("bp/dyn/list")
    Flowable<BaseEntity<AbpmListEntity>> getAbpmList(@Body HashMap<String, String> params);

    //    // 患者信息 - 获取动态血压规则
    @POST("cof/bp/dyn/view/{hospitalizedId}")
    Flowable<BaseEntity<BindAbpmEntity>> getAbpmSetting(@Path("hospitalizedId") String hospitalizedId);

    //    // 患者信息 - 查看动态血压图表
    @POST("bp/dyn/ing/{hospitalizedId}")
    Flowable<BaseEntity<AbpmChartEntity>> getAbpmChartData(@Path("hospitalizedId") String hospitalizedId);

    //    // 患者信息 - 获取当前用药计划详情
    @POST("drugPlan/view/{detailId}")
    Flowable<BaseEntity<DrugPlanDetail>> getDrugPlanDetail(@Path("detailId") String detailId);

    //    // 患者信息 - 停止某项用药计划
    @POST("drugPlan/stopDrugPlan/{id}")
    Flowable<BaseEntity> stopDrugPlan(@Path("id") String id);

    //    // 患者信息 - 用药计划列表
    @POST("drugPlan/list")
    Flowable<BaseEntity<List<DrugPlanEntity>>> drugPlanList(@Body HashMap<String, String> params);

    //    // 患者信息 - 添加用药计划
    @POST("drugPlan/add")
    Flowable<BaseEntity> addDrugPlan(@Body HashMap<String, String> params);

    //    // 患者信息 - 执行用药计划
    @POST("drugPlan/executer")
    Flowable<BaseEntity> executePlan(@Body HashMap<String, String> params);

    //    // 外页消息列表
    @POST("external/msg/notify/list")
    Flowable<BaseEntity<NotificationOutsideContainerEntity>> getExternalNotifyList(@Body HashMap<String, String> params);

    //    // 外页未读消息数量
    @POST("external/msg/notify/notViewCount")
    Flowable<BaseEntity<NotifyCountEntity>> notViewCount();

    //    // 外页消息详情
    @POST("external/msg/notify/view/{id}")
    Flowable<BaseEntity<NotifyOutsideDetail>> getOutsideNotifyDetail(@Path("id") String id);

    //    // 外页患者注册校验
    @POST("external/patient/validatorRegister")
    Flowable<BaseEntity> validatorRegister(@Body HashMap<String, String> params);

    //    // 外页血糖
    @POST("external/statis/index")
    Flowable<BaseEntity<BsOutsideEntity>> getOutsideBs();

    //    // 更新外页患者备注
    @POST("external/patient/updatePatientLeaveRemarks")
    Flowable<BaseEntity> updatePatientLeaveRemarks(@Body HashMap<String, String> params);

    //    // 外页患者详情
    @POST("external/patient/getPatientLeaveDetail")
    Flowable<BaseEntity<PatientLeaveDetailEntity>> getPatientLeaveDetail(@Body HashMap<String, String> params);

    //    // 外页患者详情-用药记录
    @POST("external/patient/getDrugLeaveRecords")
    Flowable<BaseEntity<MedicationContainerEntity>> getDrugLeaveRecords(@Body HashMap<String, String> params);

    //    // 外页 ： 解绑设备
    @DELETE("external/rec/bind/leave/terminate/{bindLeaveId}")
    Flowable<BaseEntity> unBindDevice(@Path("bindLeaveId") String bindLeaveId);

//////////////////////////////////////// begin 门诊质控 //////////////////////////////////////////////

    //    // 质控 - 查询质控记录
    @POST("qc/record/list")
    Flowable<BaseEntity<ControlListEntity>> getRecordList(@Body HashMap<String, String> params);

    //    // 质控 - 删除某个质控记录
    @POST("qc/record/delet/{id}")
    Flowable<BaseEntity> deleteRecord(@Path("id") String id);

    //    // 质控 - 修改质控记录
    @POST("qc/record/update")
    Flowable<BaseEntity> updateRecord(@Body HashMap<String, String> params);

    //    // 质控 - 添加质控记录
    @POST("qc/record/add")
    Flowable<BaseEntity> addControlRecord(@Body HashMap<String, String> params);

    //    // 质控 - 质控液列表
    @POST("qc/liquid/list")
    Flowable<BaseEntity<ControlSolutionListEntity>> getControlSolutionList(@Body HashMap<String, String> params);

    //    // 质控 - 质控液品牌筛选条件
    @POST("qc/liquid/searchConditionBrand")
    Flowable<BaseEntity<List<C5S7BrandEntity>>> searchControlSolution();

    //    // 质控 - 添加质控液
    @POST("qc/liquid/add")
    Flowable<BaseEntity> addControlSolution(@Body HashMap<String, String> params);

    //    // 质控 - 质控液品牌类型
    @POST("qc/liquid/getLiquidBrandType")
    Flowable<BaseEntity<List<ControlBrandEntity>>> getControlSolutionType();

    //    // 质控 - 试纸
    @POST("qc/testpager/list")
    Flowable<BaseEntity<TestPaperListEntity>> getTestPagerList(@Body HashMap<String, String> params);

    //    // 质控 - 试纸品牌筛选条件
    @POST("qc/testpager/searchConditionBrand")
    Flowable<BaseEntity<List<TestPaperBrandEntity>>> searchConditionBrand();

    //    // 质控 - 试纸批号
    @POST("qc/testpager/getQcTestPaperLotNumber")
    Flowable<BaseEntity<List<LotNumberEntity>>> getQcTestPaper();

    //    // 质控 - 添加试纸
    @POST("qc/testpager/add")
    Flowable<BaseEntity> addTestPaper(@Body AddTestPaperParams params);

//////////////////////////////////////// end 门诊质控 //////////////////////////////////////////////


    //    // 工作台 - 患者列表
    @POST("hospitalized/ing")
    Flowable<BaseEntity<WorkbenchContainerEntity>> getWorkbenchList(@Body HashMap<String, String> params);

    //    // 工作台 - 患者宫格
    @POST("hospitalized/ing")
    Flowable<BaseEntity<WorkbenchGridEntity>> getWorkbenchGrid(@Body HashMap<String, String> params);

    //    // 工作台 - 患者宫格
    @POST("hospitalized/v2/ing")
    Flowable<BaseEntity<List<WorkbenchGridEntity>>> getWorkbenchGrid2(@Body HashMap<String, String> params);

    //    // 工作台 - 血压宫格
    @POST("hospitalized/ing/bp")
    Flowable<BaseEntity<List<WorkbenchPressureEntity>>> getWorkbenchGridBp(@Body HashMap<String, String> params);

    //    // 工作台 - 体温数量
    @POST("tp/numCount")
    Flowable<BaseEntity<NotifyCountEntity>> getWorkBenchTempCount();

    //    // 工作台 - 血压数量
    @POST("bp/numCount")
    Flowable<BaseEntity<NotifyCountEntity>> getWorkBenchBPCount();

    //    // 工作台 - 体温列表
    @POST("hospitalized/ing/tp")
    Flowable<BaseEntity<WorkbenchTempContainerEntity>> getWorkbenchTempListData(@Body HashMap<String, String> params);

    //    // 工作台 - 体温宫格
    @POST("hospitalized/ing/tp")
    Flowable<BaseEntity<WorkbenchTempContainerEntity>> getWorkbenchTempGridData(@Body HashMap<String, String> params);

    //    // 工作台 - 动态血压
    @POST("hospitalized/ing/bp/dyn")
    Flowable<BaseEntity<List<WorkbenchAbpmEntiey>>> getWorkbenchAbpm(@Body HashMap<String, String> params);

    //    // 体温 ： 体温列表
    @POST("tp/patient/list")
    Flowable<BaseEntity<TempDataListContainerEntity>> getTempDataList(@Body HashMap<String, String> params);

    //    // 体温 ： 最近删除的记录
    @POST("tp/delete/list")
    Flowable<BaseEntity<TempDeletedContainerEntity>> getTempDeletedData(@Body HashMap<String, String> params);

    //    // 体温 ： 体温详情
    @POST("tp/view/{bpId}")
    Flowable<BaseEntity<TempDetailEntity>> getTempDetail(@Path("bpId") String id);

    //    // 体温 ： 添加体温
    @POST("tp/add")
    Flowable<BaseEntity> addTemp(@Body HashMap<String, String> params);

    //    // 体温 ： 修改体温
    @POST("tp/update")
    Flowable<BaseEntity> updateTemp(@Body HashMap<String, String> params);

    //    // 体温 ： 删除体温
    @POST("tp/delete/{id}")
    Flowable<BaseEntity> deleteTemp(@Path("id") String id);

    //    // 体温 ： 获取体温预警规则
    @POST("cof/tp/prewarning/rule/get/{sectorId}")
    Flowable<BaseEntity<TempAlarmInsideEntity>> getTempAlarmInside(@Path("sectorId") String sectorId);

    //    // 体温 ： 更新体温预警规则
    @POST("cof/tp/prewarning/rule/update")
    Flowable<BaseEntity> updateTempAlarmInside(@Body HashMap<String, String> params);

    //    // 患者统计 ： 统计
    @POST("statis/patient")
    Flowable<BaseEntity<PatientStatisticsEntity>> getPatientStatistics(@Body HashMap<String, String> params);

    //    // 患者统计 ： 绘图
    @POST("statis/patientChart")
    Flowable<BaseEntity<List<PatientChartEntity>>> getPatientStatisticsLineChart(@Body HashMap<String, String> params);

    //    // 患者统计 ： 获取区域患者数量
    @POST("statis/sectorPatient")
    Flowable<BaseEntity<List<SectorPatientEntity>>> getSectorPatient(@Body HashMap<String, String> params);

    //    // 患者统计 ： 获取片区患者数量
    @POST("statis/areaPatient")
    Flowable<BaseEntity<List<SectorPatientEntity>>> getAreaPatient(@Body HashMap<String, String> params);

    //    // 下级机构列表
    @POST("mem/org/childrenOrgs")
    Flowable<BaseEntity<ChildrenOrgEntity>> getChildrenOrgs(@Body HashMap<String, String> params);

    //    // 血糖统计 ： 获取区域血糖 数量
    @POST("statis/sectorBs")
    Flowable<BaseEntity<List<SectorBldEntity>>> getSectorBs(@Body HashMap<String, String> params);

    //    // 血糖统计 ： 获取片区血糖 统计列表
    @POST("statis/areaBs")
    Flowable<BaseEntity<List<SectorBldEntity>>> getAreaBs(@Body HashMap<String, String> params);

    //    // 门诊 -- 添加门诊患者
    @POST("ot/patient/add")
    Flowable<BaseEntity> outpatientAdd(@Body AddOutpatientParams params);

    //    // 门诊 -- 门诊统计
    @POST("ot/statis/sum")
    Flowable<BaseEntity<OutpatientTotalEntity>> outpatientTotal(@Body HashMap<String, String> params);

    //    // 门诊 -- 门诊患者列表
    @POST("ot/patient/list")
    Flowable<BaseEntity<OutPatientPatientEntity>> outpatientPatientList(@Body HashMap<String, String> params);

    //    // 门诊 -- 修改门诊患者
    @POST("ot/patient/update")
    Flowable<BaseEntity> outpatientPatientUpdate(@Body HashMap<String, String> params);

    //    // 门诊 -- 患者血糖列表
    @POST("ot/patient/bs/list")
    Flowable<BaseEntity<OutpatientPatientBsListEntity>> outpatientPatientBsList(@Body HashMap<String, String> params);

    //    // 门诊 -- 患者血压列表
    @POST("ot/patient/bp/list")
    Flowable<BaseEntity<OutpatientPatientBpListEntity>> outpatientPatientBpList(@Body HashMap<String, String> params);

    //    // 门诊 -- 门诊血糖统计
    @POST("ot/da/bs/list")
    Flowable<BaseEntity<OutpatientBsEntity>> outpatientBsList(@Body HashMap<String, String> params);

    //    // 门诊 -- 门诊血压统计
    @POST("ot/da/bp/list")
    Flowable<BaseEntity<OutpatientBpEntity>> outpatientBpList(@Body HashMap<String, String> params);

    //    // 门诊 -- 获取当前医师的工作统计
    @POST("ot/statis/doctor/record")
    Flowable<BaseEntity<List<DoctorRecordEntity>>> doctorRecord(@Body HashMap<String, String> params);

    //    // 门诊 -- 获取门诊患者详情
    @POST("ot/patient/get/{id}")
    Flowable<BaseEntity<OutpatientInfoEntity>> getOutpatientInfo(@Path("id") String id);

    //    // 门诊 -- 根据身份证获取门诊患者详情
    @POST("ot/patient/view/{idcard}")
    Flowable<BaseEntity<ByIdCardEntity>> getOutpatientInfoById(@Path("idcard") String idcard);

    //    // 聊天 -- 获取群聊列表
    @POST("chat/group/list")
    Flowable<BaseEntity<GroupListContainerEntity>> getGroupList(@Body HashMap<String, String> params);

    //    // 聊天 -- 创建群聊
    @POST("chat/group/addChatGroup")
    Flowable<BaseEntity> addChatGroup(@Body AddChatGroupParams params);

    //    // 聊天 -- 获取群聊成员列表
    @POST("chat/groupMember/list")
    Flowable<BaseEntity<GroupMembersContainerEntity>> getGroupMember(@Body HashMap<String, String> params);

    //    // 聊天 -- 添加群聊成员
    @POST("chat/groupMember/addGroupMember")
    Flowable<BaseEntity> addGroupMember(@Body AddChatMemberParams params);

    //    // 聊天 -- 删除群聊成员
    @POST("chat/groupMember/delGroupMember")
    Flowable<BaseEntity> delGroupMember(@Body HashMap<String, String> params);

    //    // 聊天 -- 获取群聊详情
    @POST("chat/group/lookChatGroup")
    Flowable<BaseEntity<GroupDetailEntity>> getGroupDetail(@Body HashMap<String, String> params);

    //    // 聊天 -- 解散群聊
    @POST("chat/group/repealChatGroup")
    Flowable<BaseEntity> repealChatGroup(@Body HashMap<String, String> params);

    //    // 聊天 -- 修改群聊名称
    @POST("chat/group/updateChatGroupName")
    Flowable<BaseEntity> updateGroupName(@Body HashMap<String, String> params);

    //    // 聊天 -- 获取群聊记录
    @POST("chat/groupRecord/selectRecord")
    Flowable<BaseEntity<GroupRecordContainerEntity>> getGroupRecord(@Body HashMap<String, String> params);

    //    // 聊天 -- 发送群聊消息
    @POST("chat/groupRecord/sendRecord")
    Flowable<BaseEntity> sendGroupMsg(@Body HashMap<String, String> params);

    //    // 聊天 -- 表情
    @POST("chat/getPicture")
    Flowable<BaseEntity<EmojiEntity>> getPicture(@Body HashMap<String, String> params);

    //    // 关注
    @POST("follow/do")
    Flowable<BaseEntity> attention(@Body HashMap<String, String> params);

    //    // OCR
    @POST("discern/idcard")
    Flowable<RicognitionEntity> getRicognition(@Body HashMap<String, String> params);

}
