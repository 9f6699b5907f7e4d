<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="java.util.*, java.sql.Timestamp, com.solvirel.mvnad.db.*, com.solvirel.mvnad.enterprise.common.ChartKind, net.myvietnam.mvncore.filter.DisableHtmlTagFilter" %>
<%
    String ctx = request.getContextPath();
    Locale locale = request.getLocale();
    int chartID = ((Integer) request.getAttribute("ChartID")).intValue();
    int zoneID = ((Integer) request.getAttribute("ZoneID")).intValue();
    int bannerID = ((Integer) request.getAttribute("BannerID")).intValue();
    Collection zoneBeans = (Collection) request.getAttribute("ZoneBeans");
    Collection bannerBeans = (Collection) request.getAttribute("BannerBeans");
    Map bannerZone = (Map) request.getAttribute("BannerZone");
    String filename = (String) request.getAttribute("filename");
    Calendar from = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    from.setTime((Timestamp) request.getAttribute("FromDate"));
    Calendar to = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    to.setTime((Timestamp) request.getAttribute("ToDate"));
%>
<html>
<head><title>Ad statistics</title></head>
<body>
<h1>Ad statistics</h1>
<form method="get" action="<%= ctx %>/adadmin/viewchart">
  Chart:
  <select name="chartid">
<%  for (Iterator it = ChartKind.getChartList().iterator(); it.hasNext();) {
        ChartKind kind = (ChartKind) it.next(); %>
    <option value="<%= kind.getId() %>"<%= kind.getId() == chartID ? " selected" : "" %>><%= kind.getLocaleValue(locale) %></option>
<%  } %>
  </select>
  Zone:
  <select name="zoneid">
    <option value="-1">All zones</option>
<%  for (Iterator it = zoneBeans.iterator(); it.hasNext();) {
        ZoneBean zone = (ZoneBean) it.next(); %>
    <option value="<%= zone.getZoneID() %>"<%= zone.getZoneID() == zoneID ? " selected" : "" %>><%= DisableHtmlTagFilter.filter(zone.getZoneName()) %></option>
<%  } %>
  </select>
  Banner:
  <select name="bannerid">
    <option value="-1">All banners</option>
    <optgroup label="All banners">
<%  for (Iterator it = bannerBeans.iterator(); it.hasNext();) {
        BannerBean banner = (BannerBean) it.next(); %>
      <option value="<%= banner.getBannerID() %>"<%= banner.getBannerID() == bannerID ? " selected" : "" %>><%= DisableHtmlTagFilter.filter(banner.getBannerName()) %></option>
<%  } %>
    </optgroup>
<%  for (Iterator it = zoneBeans.iterator(); it.hasNext();) {
        ZoneBean zone = (ZoneBean) it.next(); %>
    <optgroup label="In <%= DisableHtmlTagFilter.filter(zone.getZoneName()) %>">
<%      for (Iterator it2 = ((Collection) bannerZone.get(new Integer(zone.getZoneID()))).iterator(); it2.hasNext();) {
            BannerBean banner = (BannerBean) it2.next(); %>
      <option value="<%= banner.getBannerID() %>"><%= DisableHtmlTagFilter.filter(banner.getBannerName()) %></option>
<%      } %>
    </optgroup>
<%  } %>
  </select>
  <br/>
  From (day/month/year):
  <input name="FromDate_Day" size="2" value="<%= from.get(Calendar.DAY_OF_MONTH) %>"/>
  <input name="FromDate_Month" size="2" value="<%= from.get(Calendar.MONTH) + 1 %>"/>
  <input name="FromDate_Year" size="4" value="<%= from.get(Calendar.YEAR) %>"/>
  To (day/month/year):
  <input name="ToDate_Day" size="2" value="<%= to.get(Calendar.DAY_OF_MONTH) %>"/>
  <input name="ToDate_Month" size="2" value="<%= to.get(Calendar.MONTH) + 1 %>"/>
  <input name="ToDate_Year" size="4" value="<%= to.get(Calendar.YEAR) %>"/>
  <input type="submit" value="Show"/>
</form>
<img src="<%= ctx %>/servlet/DisplayChart?filename=<%= filename %>" usemap="#<%= filename %>" border="0"/>
<%= request.getAttribute("imageMap") %>
</body>
</html>
